/*
 * Speed listener for WifiDetailActivity that passes each download and upload reading to a
 * WifiDetailUpdateTask posted to the main thread, where the views are updated.
 */
package com.mivavik.wifi.ui;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.wificonsole.SpeedChangeListener;

class WifiDetailTimeCallback implements SpeedChangeListener {
    final WifiDetailActivity activity;

    WifiDetailTimeCallback(WifiDetailActivity wifiDetailActivity) {
        activity = wifiDetailActivity;
    }

    @Override
    public void onSpeedChanged(long currentDownload, long currentUpload) {
        WMApplication.getInstance().postToMainThread(new WifiDetailUpdateTask(this, currentDownload, currentUpload));
    }
}
