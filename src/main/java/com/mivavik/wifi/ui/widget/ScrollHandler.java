/*
 * Runs on each timer tick to bring the picker's scrollOffset back to zero and redraw it. When the
 * offset is within 2 px, it is set to 0, scrollTask is cancelled and cleared, and the selection is
 * reported. A tick that finds no task only zeroes the offset and redraws.
 */
package com.mivavik.wifi.ui.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final PickerView picker;

    ScrollHandler(final PickerView view) {
        this.picker = view;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Example: an offset of -7 goes to -5, then -3, then -1, and -1 is set to 0.
        if (Math.abs(this.picker.scrollOffset) < 2.0f) {
            this.picker.scrollOffset = 0.0f;
            if (this.picker.scrollTask != null) {
                this.picker.scrollTask.cancel();
                this.picker.scrollTask = null;
                this.picker.notifySelected();
            }
        }
        else {
            // move the offset 2 px towards zero on every tick
            this.picker.scrollOffset = this.picker.scrollOffset - this.picker.scrollOffset / Math.abs(this.picker.scrollOffset) * 2.0f;
        }
        this.picker.invalidate();
    }
}
