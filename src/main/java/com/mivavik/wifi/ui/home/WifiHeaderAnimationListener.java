/*
 * Moves the header to animation step 6 only when the animation ends normally. A cancel leaves the
 * step unchanged, unlike WifiHeaderAnimationCancelListener.
 */
package com.mivavik.wifi.ui.home;

import android.animation.Animator;

class WifiHeaderAnimationListener implements Animator.AnimatorListener {
    final WifiListViewHeader header;

    WifiHeaderAnimationListener(WifiListViewHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        header.onAnimationStep(6);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
