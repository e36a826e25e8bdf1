/*
 * Receives the outcome of the update-check request started by CheckTask and reports it to the
 * owning UpdateEngine through onCheckFinished, sending "updatepull" events through UpdateAgent. On
 * success the response is parsed into UpdateConfig. Both success and error clear the engine's
 * checkThread and drop the result when the running thread has been interrupted.
 */
package com.vellevo.update;

import com.sdk.update.internal.config.UpdateConfig;
import com.sdk.update.internal.http.HttpCallback;
import com.sdk.update.internal.util.CommonUtil;
import com.sdk.update.internal.util.Logger2;

class CheckCallback extends HttpCallback {

    final CheckTask task;

    CheckCallback(CheckTask checkTask) {
        task = checkTask;
    }

    @Override
    public void onStart() {
        Logger2.info(UpdateEngine.TAG, "no new data");
        task.engine.onCheckFinished(true);
        UpdateAgent.onEvent("updatepull", "done");
    }

    @Override
    public void onError(int error, String data) {
        Logger2.info(UpdateEngine.TAG, "onReqFailed runs on thread: " + Thread.currentThread().getName());
        task.engine.checkThread = null;
        // doCheckUpdate interrupts a superseded check thread, so its result is ignored and
        // onCheckFinished is not called.
        if (Thread.currentThread().isInterrupted()) {
            Logger2.info(UpdateEngine.TAG, "onReqFailed: thread has been interrupt, do nothing");
        } else {
            String err = "check-update-failed: code=" + error + "; resp=" + data;
            Logger2.error(UpdateEngine.TAG, err);
            task.engine.onCheckFinished(false);
            // Failures are sent as events only while a network is available, tagged with the error
            // code.
            if (CommonUtil.isNetworkAvailable(task.engine.context))
                UpdateAgent.onEvent("updatepull", "fail-" + error);
        }
    }

    @Override
    public void onSuccess(String response) {
        Logger2.info(UpdateEngine.TAG, "onReqSuccessed runs on thread: " + Thread.currentThread().getName());
        task.engine.checkThread = null;
        if (Thread.currentThread().isInterrupted()) {
            Logger2.info(UpdateEngine.TAG, "onReqSuccessed: thread has been interrupt, do nothing");
        } else {
            // The parse result becomes new_data, which decides whether onCheckFinished prompts or
            // reports a failure.
            boolean res = UpdateConfig.parseUpdateResponse(response);
            task.engine.apkAvailable = false;
            task.engine.onCheckFinished(res);
            UpdateAgent.onEvent("updatepull", "done");
        }
    }
}
