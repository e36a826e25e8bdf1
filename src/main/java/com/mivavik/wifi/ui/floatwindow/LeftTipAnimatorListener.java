package com.mivavik.wifi.ui.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Left-side counterpart of the right tip listener, without logging. isTouchCancelled (the tip is
 * fully out, so a tap opens the target) is false during the animation and turns true only after a
 * showing animation ends.
 */
class LeftTipAnimatorListener extends AnimatorListenerAdapter {
    final FloatWindowView floatWindowView;

    final boolean visible;

    LeftTipAnimatorListener(FloatWindowView view, boolean visible) {
        this.floatWindowView = view;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.visible) {
            this.floatWindowView.isTouchCancelled = true;
        }
        if (!this.visible) {
            // After hiding, the icon goes back to the current state's image.
            this.floatWindowView.setStateImageView(this.floatWindowView.currentInfo.wifiState.getResId());
            this.floatWindowView.setStateBackground(false, false);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.floatWindowView.isTouchCancelled = false;
    }
}
