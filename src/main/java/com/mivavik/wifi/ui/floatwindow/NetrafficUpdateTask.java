/*
 * Carries one upload and download speed pair, formats each with Utility.formatSpeed when run, and
 * writes both to the two sides through setNetrafficText.
 */
package com.mivavik.wifi.ui.floatwindow;

import com.mivavik.wifi.utils.Utility;

class NetrafficUpdateTask implements Runnable {
    final FloatWindowView view;
    final long uploadSpeed;
    final long downloadSpeed;

    NetrafficUpdateTask(FloatWindowView view, long uploadSpeed, long downloadSpeed) {
        this.view = view;
        this.uploadSpeed = uploadSpeed;
        this.downloadSpeed = downloadSpeed;
    }

    @Override
    public void run() {
        this.view.setNetrafficText(Utility.formatSpeed(this.uploadSpeed), Utility.formatSpeed(this.downloadSpeed));
    }
}
