/*
 * Posted by scheduleSteps for the steps that follow the state-based ones. It reveals its step as
 * passed, keeping the loading icon for delay ms.
 */
package com.mivavik.wifi.ui.securitycheck.view;

class StepDoneRunnable implements Runnable {
    final ProgressBusyView owner;
    final int step;
    final int delay;

    StepDoneRunnable(ProgressBusyView arg0, int arg1, int arg2) {
        owner = arg0;
        step = arg1;
        delay = arg2;
    }

    @Override
    public void run() {
        owner.indicatorView.showCell(step, delay, true);
    }
}
