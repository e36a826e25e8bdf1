/*
 * Forwards each frame of the edge ValueAnimator to the view's updatePosition, reading the animated
 * value as a Float because the animator was built with ofFloat.
 */
package com.mivavik.wifi.ui.floatwindow;

import android.animation.ValueAnimator;

class EdgeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatWindowView view;

    EdgeAnimatorUpdateListener(FloatWindowView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (Float) animation.getAnimatedValue();
        this.view.updatePosition(animatedValue);
    }
}
