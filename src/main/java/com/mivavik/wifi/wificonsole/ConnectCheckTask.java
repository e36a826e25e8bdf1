package com.mivavik.wifi.wificonsole;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.ConnectionManager;

/**
 * Auto-close of mobile data. Not forced (10 s after a connect): if Wi-Fi is still connected,
 * mobile data is switched off. Forced (on a disconnect or a failed connect): mobile data that
 * this task switched off is switched on again.
 */
class ConnectCheckTask implements Runnable {
    private static final String TAG = "ConnectCheckTask";

    final WifiController controller;
    private volatile boolean force;
    /** Mobile data was switched off here and has not been restored yet. */
    private boolean closedMobileData;

    ConnectCheckTask(WifiController controller) {
        this.controller = controller;
    }

    void setForce(boolean force) {
        this.force = force;
    }

    @Override
    public void run() {
        TelephonyManager telephony = (TelephonyManager) WMApplication.getInstance()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return;
        }
        try {
            if (force) {
                if (closedMobileData) {
                    TrigLog.logDebug(TAG, "restore mobile data");
                    telephony.setDataEnabled(true);
                    closedMobileData = false;
                }
            } else if (ConnectionManager.getInstance().isWifiConnected() && telephony.isDataEnabled()) {
                TrigLog.logDebug(TAG, "wifi connected, close mobile data");
                telephony.setDataEnabled(false);
                closedMobileData = true;
            }
        } catch (SecurityException e) {
            // Only system apps may switch mobile data on recent platforms.
            TrigLog.logError(TAG, "mobile data switch refused: " + e.getMessage());
        }
    }
}
