/*
 * Pushes each animated frame value into the round progress bar through setCicleProgress.
 */
package com.mivavik.wifi.ui.widget;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RoundProgressBar progressBar;

    ProgressUpdateListener(final RoundProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The animated value must be a Float, because the inner cast unboxes it; the outer cast
        // truncates, so 42.9 becomes 42.
        this.progressBar.setCicleProgress((int)(float)valueAnimator.getAnimatedValue());
    }
}
