/*
 * Service that hosts the floating window while it runs. onCreate makes this service the callback
 * of a FloatWindowEventMonitor and starts a FloatWindowProcess, so the monitor's decisions arrive
 * here and are forwarded to the process with a delay argument of 200. onDestroy removes the window
 * and stops both; the null checks in the callbacks then ignore anything that still arrives.
 */
package com.mivavik.wifi.ui.floatwindow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;

public class FloatWindowService extends Service implements FloatWindowCallback {
    private FloatWindowEventMonitor eventMonitor;
    private FloatWindowProcess floatWindow;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TrigLog.logDebug("FloatWindowService", "onCreate");
        this.eventMonitor = new FloatWindowEventMonitor();
        this.floatWindow = new FloatWindowProcess();
        this.floatWindow.startProcess(this);
        // The listener must be set before startProcess, which throws IllegalStateException without
        // it.
        this.eventMonitor.setEventListener(this);
        this.eventMonitor.startProcess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TrigLog.logDebug("FloatWindowService", "onDestroy");
        // Removed through the shared helper, a singleton that outlives this service.
        FloatWindowHelper.getInstance().removeFloatWindow();
        if (this.eventMonitor != null) {
            this.eventMonitor.stopProcess();
        }
        this.eventMonitor = null;
        if (this.floatWindow != null) {
            this.floatWindow.stopProcess();
        }
        this.floatWindow = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TrigLog.logDebug("FloatWindowService", "onStartCommand");
        return 1;
    }

    @Override
    public void showFloatWindow(FloatWindowState state) {
        if (!(state == null || this.floatWindow == null)) {
            this.floatWindow.showFloatWindowDelayed(state, 200);
        }
    }

    /**
     * Same delayed display as showFloatWindow, plus a report for the four exception states through
     * reportStatus.
     */
    @Override
    public void showStatusTip(FloatWindowState state) {
        if (!(state == null || this.floatWindow == null)) {
            this.floatWindow.showFloatWindowDelayed(state, 200);
            reportStatus(state);
        }
    }

    /**
     * Uses the same codes 1 to 4 that FloatWindowHelper reports when these states are clicked, but
     * sends them to a separate message-exception event.
     */
    private void reportStatus(FloatWindowState state) {
        if (state != null) {
            switch (state) {
                case EXCEPTION_WIFI_SECURITY_PING_FAILED:
                    UbcEvents.reportFloatingWindowMessageException("1");
                    return;
                case EXCEPTION_WIFI_SECURITY_UNUSE_CHECK:
                    UbcEvents.reportFloatingWindowMessageException("2");
                    return;
                case EXCEPTION_WIFI_SINGAL_FALL:
                    UbcEvents.reportFloatingWindowMessageException("3");
                    return;
                case EXCEPTION_WIFI_SINGAL_BELOW_THRESHOLD:
                    UbcEvents.reportFloatingWindowMessageException("4");
                    return;
                default:
                    return;
            }
        }
    }
}
