/*
 * Cancels the ripple's animatorSet; the interpolator posts it so the cancel runs later from the
 * view's message queue.
 */
package com.mivavik.wifi.ui.widget;

class RippleStopRunnable implements Runnable {
    final RippleInterpolator interpolator;

    RippleStopRunnable(final RippleInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void run() {
        this.interpolator.ripple.animatorSet.cancel();
    }
}
