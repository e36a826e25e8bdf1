/*
 * Forwards all four animator lifecycle callbacks to the ripple's animatorListener field, and skips
 * a callback when that field is null. The field is read again at each event, so a listener set or
 * cleared on the ripple after this object is attached applies from the next event on.
 */
package com.mivavik.wifi.ui.widget;

import android.animation.Animator;

class RippleAnimatorListener implements Animator.AnimatorListener {
    final RippleBackground ripple;

    RippleAnimatorListener(final RippleBackground ripple) {
        this.ripple = ripple;
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        if (this.ripple.animatorListener != null) {
            this.ripple.animatorListener.onAnimationCancel(animator);
        }
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        if (this.ripple.animatorListener != null) {
            this.ripple.animatorListener.onAnimationEnd(animator);
        }
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
        if (this.ripple.animatorListener != null) {
            this.ripple.animatorListener.onAnimationRepeat(animator);
        }
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        if (this.ripple.animatorListener != null) {
            this.ripple.animatorListener.onAnimationStart(animator);
        }
    }
}
