/*
 * Decides what a show request does. If the window is already up, pending work is cleared and the
 * tip follows after getCheckDelay. Otherwise the tip is posted at once unless this app is in
 * front, and the state is reported.
 */
package com.mivavik.wifi.ui.floatwindow;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.utils.AppUtil;

class ShowWindowTask implements Runnable {
    final FloatWindowProcess processor;

    ShowWindowTask(FloatWindowProcess process) {
        this.processor = process;
    }

    @Override
    public void run() {
        if (FloatWindowHelper.getInstance().isShowing()) {
            this.processor.removeCallbacks();
            this.processor.handler.postDelayed(this.processor.showTipTask, this.processor.getCheckDelay());
        } else {
            // While the app itself is in front no tip is shown; only the periodic check is scheduled
            if (AppUtil.isAppInForeground(WMApplication.getInstance())) {
                if (this.processor.handler != null) {
                    this.processor.handler.postDelayed(this.processor.checkWindowTask, this.processor.getCheckDelay());
                }
            } else {
                this.processor.handler.post(this.processor.showTipTask);
            }
            this.processor.showStateToast(this.processor.tipInfo.wifiState);
        }
    }
}
