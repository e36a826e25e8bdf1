/*
 * Shows one wave ring, then reposts itself on the busy view's handler every 1500 ms until
 * stopPulses removes it.
 */
package com.mivavik.wifi.ui.signalenhance.view;

class WaveRunnable implements Runnable {

    final ProgressBusyView view;

    WaveRunnable(ProgressBusyView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showWaveRing();
        view.handler.postDelayed(this, 1500);
    }
}
