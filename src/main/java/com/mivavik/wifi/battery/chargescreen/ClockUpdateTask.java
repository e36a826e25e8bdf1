/*
 * Timer task that, each time it fires, posts a ClockUpdateRunnable through TaskRunner while its
 * fragment is reachable; the weak reference keeps it from holding the fragment alive.
 */
package com.mivavik.wifi.battery.chargescreen;

import com.mivavik.wifi.toolbox.TaskRunner;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

class ClockUpdateTask extends TimerTask {
    WeakReference<ChargingScreenFragment> activityRef;

    ClockUpdateTask(ChargingScreenFragment activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        if (this.activityRef.get() != null) {
            TaskRunner.post(new ClockUpdateRunnable(this));
        }
    }
}
