/*
 * Runs delayed show and hide steps for a FloatWindowView on the looper of the thread that created
 * the handler. Message 1000 resets the view and opens the message panel on the side nearer the
 * window's x position; message 1002 closes it again on the side recorded in isLeft.
 */
package com.mivavik.wifi.ui.floatwindow;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.AppUtil;

class FloatWindowHandler extends Handler {
    final FloatWindowView view;

    FloatWindowHandler(FloatWindowView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                this.view.resetPosition();
                // Same nearest-edge test as snapToEdge: with screenWidth 1080, x 700 is 380 from
                // the right edge, below 540, so the right panel opens; x 300 is 780 away and the
                // left panel opens.
                if (Math.abs(this.view.getFloatWindowParams().x - this.view.screenWidth) < this.view.screenWidth / 2) {
                    TrigLog.logDebug("FloatWindowView", "FloatWindowHandler-->>showFloatWindowView right");
                    this.view.isLeft = false;
                    this.view.leftLayout.setVisibility(View.GONE);
                    this.view.rightLayout.setVisibility(View.VISIBLE);
                    this.view.animateRightMessage(true, 200);
                    return;
                }
                TrigLog.logDebug("FloatWindowView", "FloatWindowHandler-->>showFloatWindowView left");
                this.view.isLeft = true;
                this.view.rightLayout.setVisibility(View.GONE);
                this.view.leftLayout.setVisibility(View.VISIBLE);
                this.view.animateLeftMessage(true, 200);
                return;
            case 1002:
                if (AppUtil.isFloatWindowEnabled()) {
                    TrigLog.logDebug("FloatWindowView", "FloatWindowHandler-->>hide float window tip");
                    // isLeft, set when the panel was opened, picks the side to close. When float
                    // windows are enabled only the message animates away; otherwise the whole side
                    // layout is hidden.
                    if (this.view.isLeft) {
                        this.view.animateLeftMessage(false, 200);
                        return;
                    } else {
                        this.view.animateRightMessage(false, 200);
                        return;
                    }
                }
                TrigLog.logDebug("FloatWindowView", "FloatWindowHandler-->>hide float window layout");
                if (this.view.isLeft) {
                    this.view.hideLeftLayout();
                    return;
                } else {
                    this.view.hideRightLayout();
                    return;
                }
            default:
                return;
        }
    }
}
