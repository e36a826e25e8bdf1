/*
 * Calls the view's listener.onDismiss when the right layout's hide slide ends, completing
 * hideRightLayout; a cancelled slide also reaches onAnimationEnd and dismisses.
 */
package com.mivavik.wifi.ui.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideRightLayoutListener extends AnimatorListenerAdapter {
    final FloatWindowView view;

    HideRightLayoutListener(FloatWindowView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.listener.onDismiss();
    }
}
