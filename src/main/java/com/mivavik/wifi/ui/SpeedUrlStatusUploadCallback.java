/*
 * Logs the outcome of uploading the speed-test URL status. Neither callback changes any state, and
 * a null error or result is not logged.
 */
package com.mivavik.wifi.ui;

import com.mivavik.wifi.network.httpengine.ErrorType;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.protocol.data.SpeedUrlStatusUploadResult;
import com.mivavik.wifi.toolbox.debug.TrigLog;

class SpeedUrlStatusUploadCallback implements HttpCallback<SpeedUrlStatusUploadResult> {
    final SpeedTestActivity activity;

    SpeedUrlStatusUploadCallback(SpeedTestActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs for any upload failure; the error text is only written to the debug log.
     */
    @Override
    public void onError(ErrorType error) {
        if (error != null) {
            TrigLog.logDebug("SpeedTestActivity",
                    "uploadSpeedTestUrlStatus ->> onError：" + error.toString());
        }
    }

    @Override
    public void onSuccess(SpeedUrlStatusUploadResult result) {
        if (result != null) {
            TrigLog.logDebug("SpeedTestActivity",
                    "uploadSpeedTestUrlStatus ->> onResult：" + result.toString());
        }
    }
}
