/*
 * Logs each message and returns true, marking it handled so the Handler's own handleMessage is
 * skipped.
 */
package com.mivavik.wifi.utils;

import android.os.Handler;
import android.os.Message;

import com.mivavik.wifi.toolbox.debug.DebugLog;

final class HandlerCallback implements Handler.Callback  {

    @Override
    public boolean handleMessage(Message msg) {
        DebugLog.logStep();
        return true;
    }
}
