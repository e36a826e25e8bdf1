/*
 * Dispatches the speed test screen's handler messages to SpeedTestActivity. Message 1 moves the
 * arrow to the degree in arg1 and the progress to arg2, but only when arrowView exists. Message 2
 * shows and broadcasts the speed in arg1. Message 4 shows the failure, and message 5 stops the
 * test; both 4 and 5 broadcast that the test is done.
 */
package com.mivavik.wifi.ui;

import android.os.Handler;
import android.os.Message;

class SpeedTestHandler implements Handler.Callback {
    final SpeedTestActivity activity;

    SpeedTestHandler(SpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // progress update
            case 1:
                if (activity.arrowView != null) {
                    Integer degree = msg.arg1;
                    Integer progress = msg.arg2;
                    activity.updateProgress(progress);
                    activity.arrowView.animateToDegree(degree);
                }
                break;
            // test succeeded
            case 2:
                activity.showResult(msg.arg1);
                activity.broadcastSpeedValue(msg.arg1);
                break;
            // test failed
            case 4:
                activity.showFailure();
                activity.broadcastTestDone();
                break;
            // test timed out
            case 5:
                activity.stopSpeedTest();
                activity.broadcastTestDone();
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run for every message as well.
        return false;
    }
}
