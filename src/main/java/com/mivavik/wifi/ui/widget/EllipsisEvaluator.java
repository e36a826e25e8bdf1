/*
 * Animator evaluator that maps animation progress to one of three strings held by the view. It
 * picks by thirds of the fraction and ignores the start and end values.
 */
package com.mivavik.wifi.ui.widget;

import android.animation.TypeEvaluator;

class EllipsisEvaluator implements TypeEvaluator {
    final EllipsisTextView view;

    EllipsisEvaluator(EllipsisTextView ellipsisTextView) {
        this.view = ellipsisTextView;
    }

    public String pickEllipsis(float fraction, String startValue, String endValue) {
        int ellipseIndex = 0;
        // A fraction of 0.5 gives index 1 and 0.9 gives index 2; fractions up to 0.33 keep index
        // 0.
        if (fraction > 0.66D) {
            ellipseIndex = 2;
        } else {
            if (fraction > 0.33D) {
                ellipseIndex = 1;
            }
        }
        return view.mEllipsisStrings[ellipseIndex];
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return pickEllipsis(fraction, (String) startValue, (String) endValue);
    }
}
