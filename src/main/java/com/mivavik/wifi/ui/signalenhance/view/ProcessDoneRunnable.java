/*
 * Posted to run after the last step's delay. It notifies the busy view's listener that the whole
 * process is done.
 */
package com.mivavik.wifi.ui.signalenhance.view;

class ProcessDoneRunnable implements Runnable {

    final ProgressBusyView view;

     ProcessDoneRunnable(ProgressBusyView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // If no listener has been set, the end of the process is silently ignored.
        if (view.busyListener != null) {
            view.busyListener.onProcessDone();
        }
    }
}
