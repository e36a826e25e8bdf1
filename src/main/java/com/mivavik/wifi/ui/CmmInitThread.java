package com.mivavik.wifi.ui;

import android.os.Looper;
import android.os.Message;

import com.cmsc.cmmusic.init.InitCmmInterface;

import java.util.Hashtable;

class CmmInitThread extends Thread {
    final HomeActivity activity;

    CmmInitThread(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void run() {
        super.run();
        // The Looper is prepared before initCmmEnv runs. The Looper is told to quit after the
        // result is posted, so loop() returns and this thread ends.
        Looper.prepare();
        Hashtable<String, String> hashtable = InitCmmInterface.initCmmEnv(activity);
        Message msg = new Message();
        msg.what = 100;
        msg.obj = hashtable;
        activity.stateListener.sendMessage(msg);
        Looper.myLooper().quit();
        Looper.loop();
    }
}
