/*
 * Forwards security check codes to FloatWindowEventMonitor.handleExceptionEvent: 1001 becomes
 * STATUS_WIFI_SECURITY_SAFETY and 1003 becomes EXCEPTION_WIFI_SECURITY_PING_FAILED. Any other code
 * is ignored here, including 1002, which initFloatWindowState maps to the unuse-check state.
 */
package com.mivavik.wifi.ui.floatwindow;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.wificonsole.SecurityCheckListener;

class WifiSecurityListener implements SecurityCheckListener {
    final FloatWindowEventMonitor owner;

    WifiSecurityListener(FloatWindowEventMonitor monitor) {
        this.owner = monitor;
    }

    @Override
    public void onSecurityStatusChanged(int status) {
        switch (status) {
            case 1001:
                this.owner.handleExceptionEvent(FloatWindowState.STATUS_WIFI_SECURITY_SAFETY);
                return;
            case 1003:
                TrigLog.logDebug("FloatWindowEventMonitor", "onWifiSecurityCheckStatus-->>security ping failed");
                this.owner.handleExceptionEvent(FloatWindowState.EXCEPTION_WIFI_SECURITY_PING_FAILED);
                return;
            default:
                return;
        }
    }
}
