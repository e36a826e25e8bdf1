/*
 * Task that ProgressDoneView.showAd posts to the banner, so the banner loads an ad on the UI
 * thread if it exists.
 */
package com.mivavik.wifi.ui.speedtest.view;

class AdLoadRunnable implements Runnable {
    final ProgressDoneView view;

    AdLoadRunnable(ProgressDoneView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The banner is checked again because the task runs after a later message-queue turn, not
        // at the moment it was posted.
        if (this.view.adBanner != null) {
            this.view.adBanner.loadAd();
        }
    }
}
