/*
 * Runs when the done view's fade-in ends and starts its layout change. The logo moves up and
 * resizes, both texts move up, and the more-features panel slides in, all together.
 */
package com.mivavik.wifi.ui.securitycheck.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

class DoneAnimatorListener extends AnimatorListenerAdapter {
    final ProgressDoneView owner;

    DoneAnimatorListener(ProgressDoneView arg) {
        super();

        owner = arg;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        List<Animator> anis = new ArrayList<>();
        anis.addAll(owner.getDoneLogoAnimator());
        anis.add(owner.getDoneMajorTextAnimator());
        anis.add(owner.getDoneMinorTextAnimator());
        anis.add(owner.getMoreFeaturesAnimator());
        AnimatorSet as = new AnimatorSet();
        as.playTogether(anis);
        // All parts start 500 ms after the fade ends and share one 700 ms duration, because
        // setDuration on an AnimatorSet overrides each child's own duration.
        as.setStartDelay(500);
        as.setDuration(700);
        as.setInterpolator(new AccelerateInterpolator());
        as.start();
    }
}
