/*
 * Animation listener that holds a DoneAnimatorListener owner; when an animation ends it only runs
 * the adapter's default end handling.
 */
package com.mivavik.wifi.ui.signalenhance.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SignalEnhanceAnimatorListener extends AnimatorListenerAdapter {
    final DoneAnimatorListener owner;
    SignalEnhanceAnimatorListener(DoneAnimatorListener owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
