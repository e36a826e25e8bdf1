/*
 * Starts the controller's third bubble animator when run, but only if the controller's stopped
 * flag is still false at that moment.
 */
package com.mivavik.wifi.battery.chargescreen;

class AnimStartTaskH implements Runnable {
    final ChargingBubbleController controller;

    AnimStartTaskH(ChargingBubbleController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!this.controller.stopped) {
            this.controller.bubbleAnimator3.start();
        }
    }
}
