/*
 * Brackets the edge animation: on start it sets the view's isAnimating so onTouchEvent consumes
 * touches, and on end it clears the flag and calls onMoveEnd to redisplay the docked side.
 */
package com.mivavik.wifi.ui.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mivavik.wifi.toolbox.debug.TrigLog;

class MoveEndAnimatorListener extends AnimatorListenerAdapter {
    final FloatWindowView view;

    MoveEndAnimatorListener(FloatWindowView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        TrigLog.logDebug("FloatWindowView", "execTouchMoveEventEndAnimator end-->>isLeft:" + view.isLeft);
        // Cleared before onMoveEnd, so the view handles touches again by the time it redisplays.
        this.view.isAnimating = false;
        this.view.onMoveEnd();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        TrigLog.logDebug("FloatWindowView", "execTouchMoveEventEndAnimator start-->>isLeft:" + view.isLeft);
        this.view.isAnimating = true;
    }
}
