/*
 * Receives the result from CmmInitThread on the thread that owns this Handler and shows a toast
 * for it.
 */
package com.mivavik.wifi.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Hashtable;

class CmmInitResultHandler extends Handler {
    final HomeActivity activity;

    CmmInitResultHandler(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Message 100 carries the Hashtable from InitCmmInterface.initCmmEnv. A "code" of "0"
            // picks the first toast and any other value picks the second; other message codes are
            // ignored.
            case 100:
                Hashtable hashtable = (Hashtable) message.obj;
                String s = (String) hashtable.get("code");
                if (s.equals("0")) {
                    Toast.makeText(activity, "初始化成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "初始化失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }
}
