/*
 * Timer task that sends an empty message to its handler on each run. This moves the picker update
 * from the timer thread to the handler's thread.
 */
package com.mivavik.wifi.ui.widget;

import android.os.Handler;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {
    Handler handler;
    final PickerView picker;

    public ScrollTimerTask(final PickerView picker, final Handler handler) {
        super();
        this.picker = picker;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.sendMessage(this.handler.obtainMessage());
    }
}
