/*
 * Handler callback for the guide activity: message 1 opens the home screen and counts as handled,
 * and any other code returns false, leaving the message unhandled.
 */
package com.mivavik.wifi.ui.guide;

import android.os.Handler;
import android.os.Message;

class GuideHandlerCallback implements Handler.Callback {
    final UserGuideActivity activity;

    GuideHandlerCallback(UserGuideActivity userGuideActivity) {
        this.activity = userGuideActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean z = true;
        switch (msg.what) {
            case 1:
                this.activity.gotoHome();
                break;
            default:
                z = false;
                break;
        }
        return z;
    }
}
