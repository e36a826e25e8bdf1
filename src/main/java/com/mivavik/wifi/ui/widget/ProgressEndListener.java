/*
 * When a progress animation ends, raises the bar's circleProgress to its progress if the animation
 * stopped below it, so the drawn value reaches the target.
 */
package com.mivavik.wifi.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ProgressEndListener extends AnimatorListenerAdapter {
    final RoundProgressBar progressBar;

    ProgressEndListener(final RoundProgressBar progressBar) {
        super();
       this.progressBar = progressBar;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        if (this.progressBar.circleProgress < this.progressBar.progress) {
            this.progressBar.setCicleProgress(this.progressBar.progress);
        }
    }
}
