/*
 * When the animation it listens to starts, asks the controller to start bubble 2 with the level
 * stored at construction, unchanged.
 */
package com.mivavik.wifi.battery.chargescreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimStartListenerI extends AnimatorListenerAdapter {
    final ChargingBubbleController controller;
    final int level;

    AnimStartListenerI(ChargingBubbleController controller, int level) {
        this.controller = controller;
        this.level = level;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.controller.startBubble2(this.level);
    }
}
