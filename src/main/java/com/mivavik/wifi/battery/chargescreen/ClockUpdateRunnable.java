/*
 * Runs one clock tick: if the fragment is still reachable through the task's weak reference, it
 * refreshes the time first and then the battery views.
 */
package com.mivavik.wifi.battery.chargescreen;

class ClockUpdateRunnable implements Runnable {
    final ClockUpdateTask task;

    ClockUpdateRunnable(ClockUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ChargingScreenFragment fragment = (ChargingScreenFragment) this.task.activityRef.get();
        if (fragment == null) {
            return;
        }
        fragment.updateTime();
        fragment.updateBattery();
    }
}
