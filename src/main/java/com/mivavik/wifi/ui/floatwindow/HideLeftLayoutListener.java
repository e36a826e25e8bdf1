/*
 * Calls the view's listener.onDismiss when the left layout's hide slide ends, completing
 * hideLeftLayout; a cancelled slide also reaches onAnimationEnd and dismisses.
 */
package com.mivavik.wifi.ui.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideLeftLayoutListener extends AnimatorListenerAdapter {
    final FloatWindowView view;

    HideLeftLayoutListener(FloatWindowView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.listener.onDismiss();
    }
}
