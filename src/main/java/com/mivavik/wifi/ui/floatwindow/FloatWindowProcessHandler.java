/*
 * Handles the processor's four message codes on the looper given at construction. 1001 shows the
 * window with the flag true, 1003 shows it with false, 1004 removes it and 1002 runs
 * checkFloatWindow. Each handled code then posts CheckWindowTask again, so checking continues
 * until removeCallbacks clears the queue. The log line reads processor.tipInfo for every code
 * except 1004.
 */
package com.mivavik.wifi.ui.floatwindow;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivavik.wifi.toolbox.debug.TrigLog;

class FloatWindowProcessHandler extends Handler {
    final FloatWindowProcess processor;

    public FloatWindowProcessHandler(FloatWindowProcess process, Looper looper) {
        super(looper);
        this.processor = process;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                TrigLog.logDebug("FloatWindowProcessEvent", "FloatWindowHandler-->>FLAG_SHOW_FLOAT_WINDOW_TIP:" + this.processor.tipInfo.toString());
                FloatWindowHelper.getInstance().show(this.processor.tipInfo, true);
                if (this.processor.handler != null) {
                    this.processor.handler.postDelayed(this.processor.checkWindowTask, this.processor.getCheckDelay());
                    return;
                }
                return;
            case 1002:
                TrigLog.logDebug("FloatWindowProcessEvent", "FloatWindowHandler-->>FLAG_CHECK_FLOAT_WINDOW:" + this.processor.tipInfo.toString());
                this.processor.checkFloatWindow();
                if (this.processor.handler != null) {
                    // Checks repeat every 3000 ms. When checkFloatWindow has just queued 1003 or
                    // 1004, handling that message posts a further check after getCheckDelay.
                    this.processor.handler.postDelayed(this.processor.checkWindowTask, 3000);
                    return;
                }
                return;
            case 1003:
                // Sent by checkFloatWindow when the home app is in front and no window is showing.
                TrigLog.logDebug("FloatWindowProcessEvent", "FloatWindowHandler-->>FLAG_FLOAT_WINDOW_IN_DESKTOP:" + this.processor.tipInfo.toString());
                FloatWindowHelper.getInstance().show(this.processor.tipInfo, false);
                if (this.processor.handler != null) {
                    this.processor.handler.postDelayed(this.processor.checkWindowTask, this.processor.getCheckDelay());
                    return;
                }
                return;
            case 1004:
                TrigLog.logDebug("FloatWindowProcessEvent", "FloatWindowHandler-->>FLAG_REMOVE_FLOAT_WINDOW");
                FloatWindowHelper.getInstance().removeFloatWindow();
                if (this.processor.handler != null) {
                    this.processor.handler.postDelayed(this.processor.checkWindowTask, this.processor.getCheckDelay());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
