/*
 * Interpolator that runs an animation backwards: input 0 gives 1, 0.25 gives 0.75 and 1 gives 0.
 */
package com.mivavik.wifi.ui;

import android.view.animation.Interpolator;

class ReverseInterpolator implements Interpolator {
    final CircleIndicator indicator;

    ReverseInterpolator(CircleIndicator circleIndicator) {
        indicator = circleIndicator;
    }

    @Override
    public float getInterpolation(float some) {
        return Math.abs(1.0f - some);
    }
}
