/*
 * Receives NetSpeedTester events and turns them into updates on SpeedTestActivity. Progress goes
 * straight to updateSpeedArrow. Success and failure both clear the pending timeout message 5 and
 * post a result message to the activity's handler: 2 carries the speed on success, and 4 marks a
 * failure.
 */
package com.mivavik.wifi.ui;

import android.os.Message;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.SpeedTestListener;

import java.util.List;

class SpeedTestCallback implements SpeedTestListener {
    final SpeedTestActivity activity;

    SpeedTestCallback(SpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        TrigLog.logEnter();
        TrigLog.logDebug("SpeedTestActivity", "speedTest speed cancelled");
    }

    @Override
    public void onProgress(float speed, int progress) {
        TrigLog.logEnter();
        TrigLog.logDebug("SpeedTestActivity", "speedTest speed = " + speed
                + "; process = " + progress);
        activity.updateSpeedArrow(speed, progress);
    }

    @Override
    public void onSuccess(float speed, String ip, List<String> speedTestUrlList) {
        TrigLog.logEnter();
        // 5: 测速超时消息
        activity.handler.removeMessages(5);
        TrigLog.logDebug("SpeedTestActivity", "speedTest speed result = " + speed);

        // 将这个结果传递到展示方法里
        Message msg = activity.handler.obtainMessage();
        msg.what = 2;
        // The speed is cut to an int, so 12.9 is sent as 12.
        msg.arg1 = Integer.valueOf((int) speed);

        activity.handler.sendMessage(msg);
        // The upload runs after the result message is queued, passing the measured speed, the
        // server IP and the tested URL list.
        activity.uploadSpeedTestStatus(speed, ip, speedTestUrlList);
        if (activity.resultView != null) {
            activity.resultView.showAd();
        }
    }

    @Override
    public void onFailure(List<String> fallbackUrls, int errno) {
        TrigLog.logDebug("SpeedTestActivity", "speedTest speed failed errno = " + errno);
        TrigLog.logEnter();
        activity.handler.removeMessages(5);
        // Only a failure other than errno -2 while still on Wi-Fi is reported upstream, with speed
        // 0 and no IP; otherwise only message 4 is posted.
        if (errno != -2 && ConnectionManager.getInstance().isWifiNetwork()) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            msg.arg1 = 0;

            activity.handler.sendMessage(msg);
            activity.uploadSpeedTestStatus(0.0f, null, fallbackUrls);
        } else {
            TrigLog.logDebug("SpeedTestActivity", "wifi disconnect");
            activity.handler.sendEmptyMessage(4);
        }
        TrigLog.logExit();
    }
}
