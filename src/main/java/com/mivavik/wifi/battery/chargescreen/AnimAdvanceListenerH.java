/*
 * When the animation it listens to starts, asks the controller to start bubble 1 with one more
 * than the level stored at construction.
 */
package com.mivavik.wifi.battery.chargescreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimAdvanceListenerH extends AnimatorListenerAdapter {
    final ChargingBubbleController controller;
    final int level;

    AnimAdvanceListenerH(ChargingBubbleController controller, int level) {
        this.controller = controller;
        this.level = level;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.controller.startBubble1(this.level + 1);
    }
}
