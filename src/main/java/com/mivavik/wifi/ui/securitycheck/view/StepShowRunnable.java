/*
 * Posted by showNextStep. It reveals its step with the given pass or fail result, keeping the
 * loading animation for delay ms before the icon appears.
 */
package com.mivavik.wifi.ui.securitycheck.view;

class StepShowRunnable implements Runnable {
    final ProgressBusyView owner;
    final int step;
    final int delay;
    final boolean success;

    StepShowRunnable(ProgressBusyView arg0, int arg1, int arg2, boolean arg3) {
        owner = arg0;
        step = arg1;
        delay = arg2;
        success = arg3;
    }

    @Override
    public void run() {
        owner.indicatorView.showCell(step, delay, success);
    }
}
