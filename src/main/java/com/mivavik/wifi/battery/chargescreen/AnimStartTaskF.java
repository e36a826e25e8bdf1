/*
 * Starts the controller's first bubble animator when run, but only if the controller's stopped
 * flag is still false at that moment.
 */
package com.mivavik.wifi.battery.chargescreen;

class AnimStartTaskF implements Runnable {
    final ChargingBubbleController controller;

    AnimStartTaskF(ChargingBubbleController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!this.controller.stopped) {
            this.controller.bubbleAnimator1.start();
        }
    }
}
