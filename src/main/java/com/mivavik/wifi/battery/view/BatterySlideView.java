package com.mivavik.wifi.battery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;

/**
 * The "slide to unlock" hint: a light band sweeps across its text on each timer tick while the
 * view is attached.
 */
public class BatterySlideView extends TextView {
    private final Matrix matrix = new Matrix();
    private LinearGradient gradient;
    private float offset;
    private Timer timer;

    public BatterySlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        timer = new Timer("BatterySlide", true);
        timer.scheduleAtFixedRate(new BatterySlideTask(this), 0, 50);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
    }

    /** Runs on the timer thread: moves the band and asks for a redraw on the main thread. */
    void onTimerTick() {
        int width = getWidth();
        if (width > 0) {
            offset = (offset + width / 20f) % (2 * width);
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        if (width > 0) {
            if (gradient == null) {
                int color = getCurrentTextColor();
                gradient = new LinearGradient(-width, 0, 0, 0, new int[]{color, 0xFFFFFFFF, color},
                        null, Shader.TileMode.CLAMP);
                getPaint().setShader(gradient);
            }
            matrix.setTranslate(offset, 0);
            gradient.setLocalMatrix(matrix);
        }
        super.onDraw(canvas);
    }
}
