/*
 * When the animation it listens to starts, asks the controller to start bubble 4 with the level
 * stored at construction, unchanged.
 */
package com.mivavik.wifi.battery.chargescreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimStartListenerG extends AnimatorListenerAdapter {
    final ChargingBubbleController controller;
    final int level;

    AnimStartListenerG(ChargingBubbleController controller, int level) {
        this.controller = controller;
        this.level = level;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.controller.startBubble4(this.level);
    }
}
