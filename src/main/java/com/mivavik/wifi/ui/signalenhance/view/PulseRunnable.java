/*
 * Shows one pulse ring, then reposts itself on the busy view's handler every 500 ms until
 * stopPulses removes it.
 */
package com.mivavik.wifi.ui.signalenhance.view;

class PulseRunnable implements Runnable {

    final ProgressBusyView view;

    PulseRunnable(ProgressBusyView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showPulseRing();
        view.handler.postDelayed(this, 500);
    }
}
