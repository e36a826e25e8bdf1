package com.mivavik.wifi.ui.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Left-side counterpart of the right tip listener, without logging. contentVisible is false during
 * the animation and turns true only after a showing animation ends.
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
            this.floatWindowView.contentVisible = true;
        }
        if (!this.visible) {
            // After hiding, the icon goes back to the current state's image.
            this.floatWindowView.setStateImageView(this.floatWindowView.stateHolder.currentState.getState());
            this.floatWindowView.updateViewState(false, false);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.floatWindowView.contentVisible = false;
    }
}
