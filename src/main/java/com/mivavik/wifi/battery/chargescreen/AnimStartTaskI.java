/*
 * Starts the controller's fourth bubble animator when run, but only if the controller's stopped
 * flag is still false at that moment.
 */
package com.mivavik.wifi.battery.chargescreen;

class AnimStartTaskI implements Runnable {
    final ChargingBubbleController controller;

    AnimStartTaskI(ChargingBubbleController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!this.controller.stopped) {
            this.controller.bubbleAnimator4.start();
        }
    }
}
