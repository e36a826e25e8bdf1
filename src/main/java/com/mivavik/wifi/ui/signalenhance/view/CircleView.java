/*
 * Custom view that draws one white stroked circle and animates its radius, stroke width and alpha
 * together. The caller sets the centre, then calls animateRing. ObjectAnimators drive the three
 * public setters by property name, and each setter updates the paint or radius and redraws. When
 * the set finishes, the attached listener removes the view from its parent, so each instance is
 * used for one animation only.
 */
package com.mivavik.wifi.ui.signalenhance.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Draws an animated ring that removes itself when its animation ends
 */
public class CircleView extends View {
    private Paint paint;
    /**
     * Square area centred on the ring's centre. Drawing uses only its centre, which always equals
     * center.
     */
    private Rect  bounds      = new Rect();
    private Point center      = new Point();
    /**
     * The current animated values. The paint is kept in step with strokeWidth and alpha by the
     * setters.
     */
    private int   strokeWidth = 0;
    private int   radius      = 0;
    /**
     * Paint alpha in the range 0 to 255.
     */
    private int   alpha       = 255;
    private int   duration    = 1000;

    public CircleView(Context context) {
        super(context);
        init(null, 0);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setDither(true);
    }

    private void init(AttributeSet attrs, int defStyle) {
        initPaint();
    }

    /**
     * The square's side is 1.2 times the shorter view side. For example, a 500 by 400 view with
     * centre (250, 200) gives a side of 480 and the rect (10, -40, 490, 440).
     */
    private Rect computeBounds(int width, int height) {
        int intSize = (int) (Math.min(width, height) * 1.2);
        int top     = center.y - intSize / 2;
        int left    = center.x - intSize / 2;
        return new Rect(left, top, left + intSize, top + intSize);
    }

    private int getDrawAreaSize() {
        return bounds.width();
    }

    /**
     * Before layout, getWidth and getHeight are 0, so the rect has zero size but still sits on the
     * centre. onSizeChanged later recomputes it around the same point.
     */
    public void setCenter(int centerX, int centerY) {
        this.center = new Point(centerX, centerY);
        bounds = computeBounds(getWidth(), getHeight());
    }

    /**
     * Animates radius, stroke width and alpha of the ring together
     */
    public void animateRing(int initialRadius, int finalRadius,
                               int initialStrokeWidth, int finalStrokeWidth, int initialAlpha, int finalAlpha, int duration) {
        LinearInterpolator interpolator = new LinearInterpolator();

        // The property names are resolved by reflection to setCircleRadius, setCircleWidth and
        // setCircleAlpha. Renaming those setters stops the matching animation.
        ObjectAnimator radiusAnim = ObjectAnimator.ofInt(this, "circleRadius", initialRadius, finalRadius);

        radiusAnim.setDuration(duration);
        radiusAnim.setInterpolator(interpolator);

        ObjectAnimator widthAnim = ObjectAnimator.ofInt(this, "circleWidth", initialStrokeWidth, finalStrokeWidth);
        widthAnim.setDuration(duration);
        widthAnim.setInterpolator(interpolator);

        ObjectAnimator alphaAnim = ObjectAnimator.ofInt(this, "circleAlpha", initialAlpha, finalAlpha);
        alphaAnim.setDuration(duration);
        alphaAnim.setInterpolator(interpolator);

        AnimatorSet animators = new AnimatorSet();
        // All three animators start together and share one linear timing, so radius, width and
        // fade stay in step.
        animators.play(radiusAnim).with(widthAnim).with(alphaAnim);
        // Ends the ring's life: the listener detaches this view when the set ends.
        animators.addListener(new CircleAnimatorListener(this));
        animators.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds centre equals the point given to setCenter, so the ring is drawn there
        // whatever the view size is.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        bounds = computeBounds(width, height);
    }

    public void setCircleAlpha(int alpha) {
        this.alpha = alpha;
        // The paint's alpha has to change as well as the field, because onDraw reads only the
        // paint.
        paint.setAlpha(this.alpha);
        invalidate();
    }

    public void setCircleRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setCircleWidth(int width) {
        this.strokeWidth = width;
        paint.setStrokeWidth(this.strokeWidth);
        invalidate();
    }
}
