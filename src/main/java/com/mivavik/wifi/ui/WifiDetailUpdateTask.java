/*
 * Main-thread task that writes one speed reading and the elapsed connection time into
 * WifiDetailActivity's text views, skipping any view that is null.
 */
package com.mivavik.wifi.ui;

import com.mivavik.wifi.utils.Utility;

class WifiDetailUpdateTask implements Runnable {
    final long currentDownload;
    final long currentUpload;
    final WifiDetailTimeCallback outer;

    WifiDetailUpdateTask(WifiDetailTimeCallback wifidetailtimecallback, long currentDownload, long currentUpload) {
        outer = wifidetailtimecallback;
        this.currentDownload = currentDownload;
        this.currentUpload = currentUpload;
    }

    @Override
    public void run() {
        if (outer.activity.downloadView != null) {
            outer.activity.downloadView.setText(Utility.formatSpeed(currentDownload));
        }
        if (outer.activity.uploadView != null) {
            outer.activity.uploadView.setText(Utility.formatSpeed(currentUpload));
        }
        if (outer.activity.connectTimeView != null) {
            // Elapsed milliseconds since connectStartTime; for example, 2 hours is 7,200,000 and
            // goes to Utility.formatTime, while the 360,000,000 cutoff equals 100 × 3,600,000.
            long formate = System.currentTimeMillis() - outer.activity.connectStartTime;
            // Connection times beyond 100 hours are shown as a fixed label
            if (formate > 360000000L) {
                outer.activity.connectTimeView.setText(">100h");
            } else {
                outer.activity.connectTimeView.setText(Utility.formatTime(formate));
            }
        }
    }
}
