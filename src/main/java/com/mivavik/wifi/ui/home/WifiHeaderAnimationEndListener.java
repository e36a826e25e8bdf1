/*
 * When the animation ends, it posts step 5 to the header through WifiHeaderRefreshRunnable instead
 * of calling the header directly.
 */
package com.mivavik.wifi.ui.home;

import android.animation.Animator;

import com.mivavik.wifi.toolbox.debug.TrigLog;

class WifiHeaderAnimationEndListener implements Animator.AnimatorListener {
    final WifiListViewHeader header;

    WifiHeaderAnimationEndListener(WifiListViewHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        TrigLog.logStep();
        // Posting puts the step on the header's message queue, so it runs after this animator
        // callback has returned.
        header.post(new WifiHeaderRefreshRunnable(this));
        TrigLog.logExit();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
