/*
 * When the fade-in of ProgressDoneView ends, builds and starts the second stage of the result
 * animation: the logo shrinks and moves up while the speed value, its description and the feature
 * guide slide into their final places together.
 */
package com.mivavik.wifi.ui.speedtest.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

class ProgressDoneAnimatorListener extends AnimatorListenerAdapter {
    final ProgressDoneView view;

    ProgressDoneAnimatorListener(ProgressDoneView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        List<Animator> animators = new ArrayList();
        animators.addAll(this.view.getDoneLogoAnimator());
        animators.add(this.view.getSpeedTestResultValueAnimator());
        animators.add(this.view.getSpeedTestDescAnimator());
        animators.add(this.view.getMoreFeaturesAnimator());
        // The set's 700 ms duration and accelerating curve apply to every child animator, and the
        // whole group waits 500 ms after the fade-in ends before starting.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setStartDelay(500);
        set.setDuration(700);
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
    }
}
