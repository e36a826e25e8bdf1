/*
 * Closes one input stream on an executor thread; a close failure is logged rather than thrown.
 */
package com.mivavik.wifi.utils;

import com.mivavik.wifi.toolbox.debug.DebugLog;

import java.io.InputStream;

class StreamCloseTask implements Runnable {
    final SpeedTestTask task;
    final InputStream stream;

    StreamCloseTask(SpeedTestTask task, InputStream stream) {
        this.task = task;
        this.stream = stream;
    }

    @Override
    public void run() {
        try {
            // measureSpeed adds a null stream when it failed before opening one, so null is an
            // expected input here.
            if (stream != null) {
                DebugLog.logDebug("NetSpeedTester", "=====> START closing stream + " + stream.toString());
                stream.close();
                DebugLog.logDebug("NetSpeedTester", "=====> END closing streams + " + stream.toString());
            }
        } catch (Exception e) {
            DebugLog.logError("NetSpeedTester", e.toString());
        }
    }
}
