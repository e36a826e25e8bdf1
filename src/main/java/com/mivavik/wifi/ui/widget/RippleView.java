/*
 * A view that draws the upper half of an oval filling its own size, using the colour and style
 * given to initPaint. initPaint has to run before the first draw, because onDraw uses the paint it
 * creates.
 */
package com.mivavik.wifi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

class RippleView extends View {
    private RectF rect;

    final RippleBackground ripple;
    private Paint paint;

    public RippleView(final RippleBackground ripple, final Context context) {
        super(context);
        this.ripple = ripple;
    }

    public void initPaint(final int color, final int style) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        // Style 0 selects fill; any other value selects stroke.
        if (style == 0) {
            this.paint.setStyle(Paint.Style.FILL);
        }
        else {
            this.paint.setStyle(Paint.Style.STROKE);
        }
        this.paint.setColor(color);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The oval is measured on the first draw and cached, so later size changes do not resize
        // it.
        if (this.rect == null) {
            this.rect = new RectF(0.0f, 0.0f, this.getWidth(), this.getHeight());
        }
        // The sweep starts at the 9 o'clock position and turns 180 degrees through the top. With
        // useCenter set to true, the shape closes through the centre as a half-disc.
        canvas.drawArc(this.rect, -180.0f, 180.0f, true, this.paint);
    }
}
