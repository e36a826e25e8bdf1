/*
 * Marks message 1 as handled while doing nothing with it, which stops the Handler from passing it
 * on to its own handleMessage. Any other message returns false and goes there.
 */
package com.mivavik.wifi.ui;

import android.os.Handler;
import android.os.Message;

class ToolboxHandlerCallback implements Handler.Callback {
    final ToolboxActivity activity;

    ToolboxHandlerCallback(ToolboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = false;
        switch (msg.what) {
            case 1:
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }
}
