/*
 * Text view whose text cycles through ".", "..", "..." while a looping animation runs. An
 * ObjectAnimator drives the "animText" property through getAnimText and setAnimText, using
 * EllipsisEvaluator over the three strings; startAnimator shows the view and starts the loop, and
 * stopAnimator cancels it and hides the view.
 */
package com.mivavik.wifi.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.mivavik.wifi.NoProGuard;

public class EllipsisTextView extends TextView implements NoProGuard {
    private ObjectAnimator mElipsisAnimator;
    private int mDuration = 2000;
    String[] mEllipsisStrings = new String[]{".", "..", "..."};

    public EllipsisTextView(Context context) {
        super(context);
        init();
    }

    public EllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The property name "animText" is resolved by reflection to setAnimText and getAnimText,
        // so those method names must match it.
        this.mElipsisAnimator = ObjectAnimator.ofObject(this, "animText", new EllipsisEvaluator(this), (Object[]) this.mEllipsisStrings);
        this.mElipsisAnimator.setInterpolator(new LinearInterpolator());
        this.mElipsisAnimator.setDuration((long) this.mDuration);
        // Repeat mode 1 is RESTART and repeat count -1 is INFINITE, so the cycle runs until
        // stopAnimator cancels it.
        this.mElipsisAnimator.setRepeatMode(1);
        this.mElipsisAnimator.setRepeatCount(-1);
    }

    public String getAnimText() {
        return getText().toString();
    }

    public void setAnimText(String val) {
        setText(val);
    }

    public void startAnimator() {
        setVisibility(View.VISIBLE);
        // The guard keeps a second call from restarting the cycle at its first step.
        if (!this.mElipsisAnimator.isRunning()) {
            this.mElipsisAnimator.start();
        }
    }

    public void stopAnimator() {
        if (this.mElipsisAnimator.isRunning()) {
            this.mElipsisAnimator.cancel();
        }
        // INVISIBLE keeps the view's layout space, so the surrounding layout does not shift when
        // it is hidden.
        setVisibility(View.INVISIBLE);
    }
}
