package com.mivavik.wifi.battery.view;

import java.util.TimerTask;

/**
 * Forwards each timer tick to BatterySlideView.onTimerTick, which therefore runs on the Timer
 * thread, not the UI thread.
 */
class BatterySlideTask extends TimerTask {

    final BatterySlideView view;

    BatterySlideTask(BatterySlideView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.onTimerTick();
    }
}
