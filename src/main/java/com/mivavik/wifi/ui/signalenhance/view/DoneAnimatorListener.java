/*
 * Listener on the result page's entrance fade. When the fade ends, it broadcasts the before and
 * after values stored on the page. It then collects the logo, signal value, text and more-features
 * animators from ProgressDoneView and plays them together.
 */
package com.mivavik.wifi.ui.signalenhance.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

class DoneAnimatorListener extends AnimatorListenerAdapter {

    final ProgressDoneView view;
     DoneAnimatorListener(ProgressDoneView view) {
        this.view = view;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        // Send the success broadcast, then move the logo, signal value, text and more features

        view.sendSuccessBroadcast(view.beforeValue,view.afterValue);

        // The logo contributes three animators (translation and two scales); the other views
        // contribute one each.
        List<Animator> animators = new ArrayList<Animator>();
        animators.addAll(view.getDoneLogoAnimator());
        animators.add(view.getSignalValueAnimator());
        animators.add(view.getTextAnimator());
        animators.add(view.getMoreFeaturesAnimator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new SignalEnhanceAnimatorListener(this));
        animatorSet.playTogether(animators);
        // The set's duration of 700 ms overrides each child's own duration. All of them start 500
        // ms after the fade ends and accelerate toward their end values.
        animatorSet.setStartDelay(500);
        animatorSet.setDuration(700);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();
    }
}
