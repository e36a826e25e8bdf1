/*
 * Handles the reply to the request for speed-test URLs on behalf of SpeedTestActivity. Both
 * outcomes first drop any pending timeout message 5, and they stop if the activity's finished flag
 * is already set. An error posts message 4 so that the failure is shown. A successful reply with
 * at least one URL restarts NetSpeedTester on that list.
 */
package com.mivavik.wifi.ui;

import com.mivavik.wifi.network.httpengine.ErrorType;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.protocol.data.SpeedTestAddressResult;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.NetSpeedTester;

import java.util.List;

class SpeedTestAddressCallback implements HttpCallback<SpeedTestAddressResult> {
    final SpeedTestActivity activity;

    SpeedTestAddressCallback(SpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorType errorType) {
        TrigLog.logDebug("SpeedTestActivity", "GetSpeedTestAddressTask Error");
        activity.handler.removeMessages(5);
        if (activity.finished) {
            TrigLog.logDebug("SpeedTestActivity", "Timeout already, Do Nothing");
            return;
        }
        activity.handler.sendEmptyMessage(4);
    }

    @Override
    public void onSuccess(SpeedTestAddressResult speedTestAddressResult) {
        TrigLog.logDebug("SpeedTestActivity", "GetSpeedTestAddressTask success");
        activity.handler.removeMessages(5);
        if (activity.finished) {
            TrigLog.logDebug("SpeedTestActivity", "Timeout already, Do Nothing");
            return;
        }
        // A null, failed or empty reply sends no message, so the screen keeps its current state.
        if (speedTestAddressResult != null && speedTestAddressResult.isOk()
                && speedTestAddressResult.data != null && speedTestAddressResult.data.infos.size() > 0) {
            if (!ConnectionManager.getInstance().isWifiNetwork()) {
            }
            List<String> urlList = speedTestAddressResult.data.infos;
            NetSpeedTester.getInstance().cancelTest();
            try {
                synchronized (this) {
                    // Blocks the calling thread for up to 200 ms between cancelling the previous
                    // test and starting the new one.
                    this.wait(200L);
                }
            } catch (InterruptedException e) {
                TrigLog.logError("SpeedTestActivity", e.getMessage());
            }
            NetSpeedTester.getInstance().startTest(urlList);
        }
    }
}
