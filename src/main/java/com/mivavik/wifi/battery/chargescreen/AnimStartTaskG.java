/*
 * Starts the controller's second bubble animator when run, but only if the controller's stopped
 * flag is still false at that moment.
 */
package com.mivavik.wifi.battery.chargescreen;

class AnimStartTaskG implements Runnable {
    final ChargingBubbleController controller;

    AnimStartTaskG(ChargingBubbleController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!this.controller.stopped) {
            this.controller.bubbleAnimator2.start();
        }
    }
}
