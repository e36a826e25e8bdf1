/*
 * Easing curve for the ripple animation, which also finishes a stop request left pending on the
 * ripple.
 */
package com.mivavik.wifi.ui.widget;

import android.view.animation.Interpolator;

class RippleInterpolator implements Interpolator {
    final RippleBackground ripple;

    RippleInterpolator(final RippleBackground ripple) {
        this.ripple = ripple;
    }

    @Override
    public float getInterpolation(final float n) {
        float n2;
        // Once a stop is pending, the first frame past 0.99 clears both flags, posts the cancel to
        // the view's queue rather than cancelling inside interpolation, and returns 0.
        if (this.ripple.running && this.ripple.stopPending && n > 0.99) {
            this.ripple.running = false;
            this.ripple.stopPending = false;
            this.ripple.post(new RippleStopRunnable(this));
            n2 = 0.0f;
        }
        else if (this.ripple.rippleScale == 1.0f) {
            // Ease-out: with scale 1, n = 0.5 gives 1 - 0.25 = 0.75. Other scales raise (1 - n) to
            // the power 2 × scale, so scale 2 with n = 0.5 gives 1 - 0.0625 = 0.9375.
            n2 = 1.0f - (1.0f - n) * (1.0f - n);
        }
        else {
            n2 = (float)(1.0 - Math.pow(1.0f - n, 2.0f * this.ripple.rippleScale));
        }
        return n2;
    }
}
