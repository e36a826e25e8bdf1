/*
 * Layout that builds circular ripple views from styled attributes and pulses them with one
 * AnimatorSet. Each of the rippleAmount views gets three infinitely repeating animators: scale X
 * and Y from 1 to rippleScale, and alpha from 1 to 0. Their start delays are staggered by duration
 * divided by amount, so the rings follow one another. start() and stop() drive that set and keep
 * the running and stopPending flags. When built from the one-argument constructor or in edit mode,
 * no set exists and start() does nothing.
 */
package com.mivavik.wifi.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mivavik.wifi.AttrIds;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.arcapps.i.R;

import java.util.ArrayList;

public class RippleBackground extends RelativeLayout {
    boolean running = false;
    AnimatorSet animatorSet;
    float rippleScale = 1.0f; //波纹大小

    //波纹元素集合
    private ArrayList<RippleView> rippleViews = new ArrayList<>();
    private ArrayList<Animator> animators;

    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    public RippleBackground(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(context, attributeSet);
    }

    private void readAttributes(final Context context, AttributeSet attributeSet) {

        if (isInEditMode()) {
            return;
        }

        // Outside edit mode an attribute set is required; the one-argument constructor skips this
        // method rather than passing null.
        if (attributeSet == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, AttrIds.RippleView);
        int rippleColor = typedArray.getColor(0,
                getResources().getColor(R.color.wifi_list_header_ripple_color));
        float rippleStrokeWidth = typedArray.getDimension(1, 0);
        float rippleRadius = typedArray.getDimension(2, 0);
        int rippleDurationTime = typedArray.getInt(3, 3000);
        int rippleAmount = typedArray.getInt(4, 6);
        rippleScale = typedArray.getFloat(5, 6.0f);
        int rippleType = typedArray.getInt(6, 0);
        typedArray.recycle();
        // With the defaults, 3000 ms over 6 ripples, each ring starts 500 ms after the previous
        // one.
        int rippleDelay = rippleDurationTime / rippleAmount;
        float rippleWidth = 0.0f;
        // Type 0 adds no stroke allowance; any other type adds the stroke width to the view's
        // size.
        if (rippleType != 0)
            rippleWidth = rippleStrokeWidth;
        // A square of twice radius plus stroke; e.g. radius 40 and stroke 4 give 88 px.
        LayoutParams rippleParams = new LayoutParams((int) (2 * (rippleRadius + rippleWidth)), (int) (2 * (rippleRadius + rippleWidth)));
        rippleParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);

        // A negative bottom margin of half the size puts each circle's centre on the parent's
        // bottom edge, so only its upper half shows.
        rippleParams.setMargins(0, 0, 0, -(int) (rippleWidth + rippleRadius));

        rippleParams.addRule(CENTER_HORIZONTAL, TRUE);

        animators = new ArrayList<>();
        for (int i = 0; i < rippleAmount; i++) {
            RippleView rippleView = addRippleView(rippleColor, rippleType, rippleParams);
            rippleViews.add(rippleView);
            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, rippleScale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // Ring i waits i times rippleDelay before its first cycle; after that, RESTART repeats
            // keep the stagger.
            scaleXAnimator.setStartDelay(i * rippleDelay);
            scaleXAnimator.setDuration(rippleDurationTime);
            animators.add(scaleXAnimator);
            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, rippleScale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * rippleDelay);
            scaleYAnimator.setDuration(rippleDurationTime);
            animators.add(scaleYAnimator);
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * rippleDelay);
            alphaAnimator.setDuration(rippleDurationTime);
            animators.add(alphaAnimator);
        }

        // One more view in the default colour is added last, so it draws above the rings. It is
        // kept out of rippleViews and given no animators here.
        addRippleView(getResources().getColor(R.color.wifi_list_header_ripple_color), rippleType, rippleParams);
        setupAnimatorSet();
    }

    private RippleView addRippleView(int rippleColor, int rippleType, LayoutParams rippleParams) {
        RippleView rippleView = new RippleView(this, getContext());
        rippleView.initPaint(rippleColor, rippleType);
        addView(rippleView, rippleParams);
        return rippleView;
    }


    private void setupAnimatorSet() {
        animatorSet = new AnimatorSet();
        // An interpolator set on the AnimatorSet is applied to every child animator it plays.
        animatorSet.setInterpolator(new RippleInterpolator(this));
        Animator.AnimatorListener animatorListener = new RippleAnimatorListener(this);
        animatorSet.addListener(animatorListener);
        animatorSet.playTogether(animators);
    }

    boolean stopPending;

    public void start() {
        TrigLog.logStep();
        if (!isRunning() && animatorSet != null) {
            for (RippleView rippleView : rippleViews) {
                // Alpha 0 keeps rings hidden while they wait out their start delays.
                rippleView.setAlpha(0);
            }
            animatorSet.start();
            running = true;
            stopPending = false;
        }
        TrigLog.logExit();
    }

    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    Animator.AnimatorListener animatorListener;

    public void stop(boolean immediate) {
        TrigLog.logStep();
        if (isRunning()) {
            if (immediate) {
                // running is cleared before cancel, so the cancel and end callbacks fired inside
                // cancel() already see the set as stopped.
                running = false;
                animatorSet.cancel();
            } else {
                // A non-immediate stop only records stopPending and leaves the set running;
                // start() clears the flag again.
                stopPending = true;
            }
        }
        TrigLog.logExit();
    }

    public boolean isRunning() {
        return running;
    }
}
