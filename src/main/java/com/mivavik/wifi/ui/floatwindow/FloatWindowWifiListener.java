/*
 * Translates ConnectionManager callbacks into FloatWindowState values and passes them to
 * FloatWindowEventMonitor.handleWifiStatus; events with no mapping are logged and dropped.
 */
package com.mivavik.wifi.ui.floatwindow;

import android.net.wifi.WifiInfo;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.WifiListener;
import com.mivavik.wifi.wificonsole.AutoSleepController;

class FloatWindowWifiListener implements WifiListener {
    final FloatWindowEventMonitor monitor;

    FloatWindowWifiListener(FloatWindowEventMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onStateChanged(int state) {
        TrigLog.logDebug("FloatWindowEventMonitor", "onWiFiStatusChanged-->>event = " + state);
        // Only state code 1 is handled, as Wi-Fi closed; every other state is ignored.
        switch (state) {
            case 1:
                this.monitor.handleWifiStatus(FloatWindowState.STATUS_WIFI_CLOSED);
                return;
            default:
                return;
        }
    }

    @Override
    public void onConnectionChanged(int event, WifiInfo info) {
        TrigLog.logEnter();
        TrigLog.logDebug("FloatWindowEventMonitor", "event = " + event);
        if (info != null) {
            TrigLog.logDebug("FloatWindowEventMonitor", "info = " + info.toString());
        } else {
            TrigLog.logDebug("FloatWindowEventMonitor", "info = null");
        }
        // Event 1002 is passed on as a successful connection and 1003 as a failed one.
        switch (event) {
            case 1002:
                this.monitor.handleWifiStatus(FloatWindowState.STATUS_WIFI_CONNECT_SUCCESS);
                return;
            case 1003:
                this.monitor.handleWifiStatus(FloatWindowState.STATUS_WIFI_CONNECT_FAILED);
                return;
            default:
                return;
        }
    }

    @Override
    public void onSignalChanged(int event) {
        TrigLog.logDebug("FloatWindowEventMonitor", "onWifiApStatusChanged-->>event:" + event);
        switch (event) {
            // Event 11 reports Wi-Fi closed only when AutoSleepController says Wi-Fi is disabled;
            // event 13 is reported as hotspot.
            case 11:
                if (!AutoSleepController.isWifiEnabled()) {
                    this.monitor.handleWifiStatus(FloatWindowState.STATUS_WIFI_CLOSED);
                    return;
                }
                return;
            case 13:
                this.monitor.handleWifiStatus(FloatWindowState.STATUS_HOTPSOT);
                return;
            default:
                return;
        }
    }
}
