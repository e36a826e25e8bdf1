package com.mivavik.wifi.ui.floatwindow;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.wificonsole.WifiEventListener;

/**
 * Maps signal callbacks to monitor events without looking at their arguments. A stage change is
 * the signal falling below the threshold; the live level (result) is dropped, and progress and
 * error callbacks both report a normal signal.
 */
class WifiSignalListener implements WifiEventListener {
    final FloatWindowEventMonitor owner;

    WifiSignalListener(FloatWindowEventMonitor monitor) {
        this.owner = monitor;
    }

    @Override
    public void onStatusChanged(int status) {
        TrigLog.logDebug("FloatWindowEventMonitor", "onWifiSignalFalling");
        this.owner.handleExceptionEvent(FloatWindowState.EXCEPTION_WIFI_SINGAL_FALL);
    }

    @Override
    public void onProgress(int startTime, int endTime) {
        this.owner.handleExceptionEvent(FloatWindowState.STATUS_WIFI_SINGAL_NORMAL);
    }

    @Override
    public void onResultChanged(int result) {}

    @Override
    public void onStageChanged(int stage) {
        TrigLog.logDebug("FloatWindowEventMonitor", "onWifiSignalBelowThreshold");
        this.owner.handleExceptionEvent(FloatWindowState.EXCEPTION_WIFI_SINGAL_BELOW_THRESHOLD);
    }

    @Override
    public void onErrorChanged(int error) {
        this.owner.handleExceptionEvent(FloatWindowState.STATUS_WIFI_SINGAL_NORMAL);
    }
}
