/*
 * Handler callback that consumes message 1 for HotspotActivity without acting on it and leaves all
 * other codes to the Handler.
 */
package com.mivavik.wifi.ui;

import android.os.Handler;
import android.os.Message;

class HotspotHandlerCallback implements Handler.Callback {
    final HotspotActivity activity;

    HotspotHandlerCallback(HotspotActivity hotspotactivity) {
        activity = hotspotactivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return msg.what == 1;
    }
}
