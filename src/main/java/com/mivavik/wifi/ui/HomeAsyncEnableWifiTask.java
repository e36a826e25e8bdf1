/*
 * Callback run when asynEnableWifi reports back; it logs the call and queues message 12 on the
 * HomeActivity handler.
 */
package com.mivavik.wifi.ui;

import com.mivavik.wifi.toolbox.debug.TrigLog;

class HomeAsyncEnableWifiTask implements Runnable {
    final HomeActivity activity;

    HomeAsyncEnableWifiTask(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void run() {
        TrigLog.logDebug("asynEnableWifi", "callback");
        // Any pending message 12 is removed first, so repeated callbacks leave only one queued.
        activity.handler.removeMessages(12);
        activity.handler.sendEmptyMessage(12);
    }
}
