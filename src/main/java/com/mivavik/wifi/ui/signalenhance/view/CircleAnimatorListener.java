/*
 * Animator listener attached to each ring's animator set. It writes debug logs on start, repeat
 * and cancel. When the animation ends, it removes the ring from its parent, so finished rings do
 * not build up in the container.
 */
package com.mivavik.wifi.ui.signalenhance.view;

import android.animation.Animator;
import android.view.ViewGroup;

import com.mivavik.wifi.toolbox.debug.TrigLog;

/**
 * Removes the circle view from its parent when its animation ends
 */
class CircleAnimatorListener implements Animator.AnimatorListener {

    final CircleView view;

    CircleAnimatorListener(CircleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        TrigLog.logDebug("CircleView", "anim cancel");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Movement is finished, eliminate themselves
        ((ViewGroup) view.getParent()).removeView(view);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        TrigLog.logDebug("CircleView", "anim repeat");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        TrigLog.logDebug("CircleView", "anim start");
    }
}
