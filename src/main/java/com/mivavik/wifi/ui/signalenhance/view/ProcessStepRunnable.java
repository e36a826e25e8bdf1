/*
 * Posted at a step's start time. It reveals the indicator cell at that index, and the cell keeps
 * animating for the given duration in milliseconds before it shows as done.
 */
package com.mivavik.wifi.ui.signalenhance.view;

class ProcessStepRunnable implements Runnable {

    final ProgressBusyView view;
    final int index;
    final int duration;

    ProcessStepRunnable(ProgressBusyView view, int index, int duration) {
        this.view = view;
        this.index = index;
        this.duration = duration;
    }

    @Override
    public void run() {
        view.indicatorView.revealCell(index, duration);
    }
}
