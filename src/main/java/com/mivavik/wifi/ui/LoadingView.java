/*
 * Draws a loading spinner by handing every draw to a LoadingSpinnerDrawable that each constructor
 * creates and tints with the color from getColorId. The view asks for another frame after every
 * draw, so the spinner animates for as long as the view is shown. The drawable's bounds follow the
 * view whenever its size changes.
 */
package com.mivavik.wifi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.arcapps.i.R;

public class LoadingView extends View {

    private LoadingSpinnerDrawable renderer;

    public LoadingView(Context context) {
        super(context);
        initRenderer();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderer();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRenderer();
    }

    private void initRenderer() {
        renderer = new LoadingSpinnerDrawable(this);
        renderer.setPaintColor(getContext().getResources().getColor(getColorId()));
    }

    /**
     * Subclasses can override this to pick another tint. It is called from the constructors, so an
     * override runs before the subclass's own fields are initialized.
     */
    protected int getColorId() {
        return R.color.colorPrimary;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        renderer.draw(canvas);
        // Invalidating inside onDraw schedules the next frame right away, which keeps the
        // animation going with no timer.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds come from the view's position in its parent rather than from w and h.
        renderer.setBounds(getLeft(), getTop(), getRight(), getBottom());
    }
}
