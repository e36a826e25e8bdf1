/*
 * Posted by scheduleSteps. It delivers the busy view's resultState as read at run time, and does
 * nothing once the listener is cleared.
 */
package com.mivavik.wifi.ui.securitycheck.view;

class NotifyListenerRunnable implements Runnable {
    final ProgressBusyView owner;
    NotifyListenerRunnable(ProgressBusyView arg) {
        owner = arg;
    }

    @Override
    public void run() {
        if (owner.busyListener != null) {
            owner.busyListener.onResult(owner.resultState);
        }
    }
}
