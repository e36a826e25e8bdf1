/*
 * Moves the header to animation step 7 when the animation either ends or is cancelled. The header
 * reaches the same step whether or not the animation runs to completion.
 */
package com.mivavik.wifi.ui.home;

import android.animation.Animator;

class WifiHeaderAnimationCancelListener implements Animator.AnimatorListener {
    final WifiListViewHeader header;

    WifiHeaderAnimationCancelListener(WifiListViewHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        header.onAnimationStep(7);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        header.onAnimationStep(7);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
