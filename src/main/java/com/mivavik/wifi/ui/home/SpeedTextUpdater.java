/*
 * Writes one upload and download speed pair into the header's two speed labels. Both are formatted
 * by Utility.formatSpeed.
 */
package com.mivavik.wifi.ui.home;

import com.mivavik.wifi.utils.Utility;

class SpeedTextUpdater implements Runnable {
    final WifiListViewHeaderSpeedListener outer;
    final long upload;
    final long download;

    SpeedTextUpdater(WifiListViewHeaderSpeedListener outer, long upload, long download) {
        this.outer = outer;
        this.upload = upload;
        this.download = download;
    }

    @Override
    public void run() {
        // Only the upload label is checked; the download label is assumed to exist whenever it
        // does.
        if (outer.header.uploadSpeedText != null) {
            outer.header.uploadSpeedText.setText(Utility.formatSpeed(upload));
            outer.header.downloadSpeedText.setText(Utility.formatSpeed(download));
        }

    }
}
