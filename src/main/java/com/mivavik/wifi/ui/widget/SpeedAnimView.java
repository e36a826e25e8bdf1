/*
 * Image view rotated by an ObjectAnimator on its "degree" property, which reaches setDegree by
 * name, so that setter must keep its name. animateToDegree starts a 500 ms overshooting rotation
 * from the current angle to a jittered target, and setDegree applies each frame with setRotation.
 */
package com.mivavik.wifi.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.mivavik.wifi.NoProGuard;

public class SpeedAnimView extends ImageView implements NoProGuard {
    private static final int FRAME_INTERVAL = 500;

    private ObjectAnimator mAnimator;
    private Paint mPaint;
    private int mDegree;

    public SpeedAnimView(Context context) {
        super(context);
        init();
    }

    public SpeedAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeedAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The 0 to 360 range is only a placeholder; animateToDegree replaces it before every
        // start.
        mAnimator = ObjectAnimator.ofInt(this, "degree", 0, 360);
        mAnimator.setInterpolator(new OvershootInterpolator());
        mAnimator.setDuration(FRAME_INTERVAL);
        mPaint = new Paint();
        mPaint.setFilterBitmap(false);
        mPaint.setAntiAlias(true);
    }

    public void animateToDegree(int degree) {
        // Adds a rounded random jitter between -30 and 30, and a negative result is raised by 30;
        // e.g. 10 with -25 jitter gives -15, then 15.
        degree += Math.round(Math.random() * 60 - 30);
        if (degree < 0) {
            degree += 30;
        }
        // A request made while an animation runs is dropped, not queued.
        if (!mAnimator.isRunning()) {
            mAnimator.setIntValues(mDegree, degree);
            mAnimator.start();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas != null) {
            super.onDraw(canvas);
        }
    }

    /**
     * After this the animator is null, so animateToDegree and stopAnimation must not be called
     * again.
     */
    public void release() {
        setBackground(null);
        mPaint = null;
        mAnimator = null;
    }

    public void setDegree(int degree) {
        if (degree != mDegree) {
            mDegree = degree;
            setRotation(degree);
        }
    }

    public void stopAnimation() {
        mAnimator.cancel();
    }
}
