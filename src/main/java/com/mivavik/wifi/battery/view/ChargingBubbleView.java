/*
 * Each of eight bubbles keeps its own alpha, centre and scale in fields that a caller changes
 * through the public setters. Every setter invalidates, so onDraw repaints all eight. The lookup
 * helpers build method and field names from a zero-based index, so a caller can drive bubble i in
 * a loop. setBatteryLevel sets the right edge of the charged part, and drawBubble fades bubbles as
 * they near that edge.
 */
package com.mivavik.wifi.battery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mivavik.wifi.utils.DensityUtils;

import java.lang.reflect.Method;

/**
 * Draws eight white bubbles over the charged part of a battery track. Coordinate, alpha and scale
 * are driven by name through the gN setters, so fields and methods must keep that naming pattern.
 */
public class ChargingBubbleView extends View {

    /**
     * Alpha starts at 0.5 for every bubble but scale starts at 0, so each bubble draws as a
     * zero-radius circle until its scale is set.
     */
    private float g1Alpha = 0.5f;
    private float g1X;
    private float g1Y;
    private float g1Scale;

    private float g2Alpha = 0.5f;
    private float g2X;
    private float g2Y;
    private float g2Scale;

    private float g3Alpha = 0.5f;
    private float g3X;
    private float g3Y;
    private float g3Scale;

    private float g4Alpha = 0.5f;
    private float g4X;
    private float g4Y;
    private float g4Scale;

    private float g5Alpha = 0.5f;
    private float g5X;
    private float g5Y;
    private float g5Scale;

    private float g6Alpha = 0.5f;
    private float g6X;
    private float g6Y;
    private float g6Scale;

    private float g7Alpha = 0.5f;
    private float g7X;
    private float g7Y;
    private float g7Scale;

    private float g8Alpha = 0.5f;
    private float g8X;
    private float g8Y;
    private float g8Scale;

    /**
     * Pixel width of the charged part. It stays 0 until setBatteryLevel is called, so until then
     * drawBubble clamps the alpha of any bubble at a non-negative x to 0 and skips it.
     */
    private float batteryWidth;

    private Paint g1Paint = new Paint();
    private Paint g2Paint = new Paint();
    private Paint g3Paint = new Paint();
    private Paint g4Paint = new Paint();
    private Paint g5Paint = new Paint();
    private Paint g6Paint = new Paint();
    private Paint g7Paint = new Paint();
    private Paint g8Paint = new Paint();

    /**
     * These sizes are static, so all instances share them and the most recently constructed view's
     * density sets them for every instance.
     */
    private static int bubbleRadius;
    private static int edgeGap;
    private static int trackWidth;

    public ChargingBubbleView(Context context) {
        this(context, null);
    }

    public ChargingBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(g1Paint);
        initPaint(g2Paint);
        initPaint(g3Paint);
        initPaint(g4Paint);
        initPaint(g5Paint);
        initPaint(g6Paint);
        initPaint(g7Paint);
        initPaint(g8Paint);

        // Radius 17 dp, fade zone 20 dp and full track width 124 dp, each converted to pixels for
        // this screen.
        bubbleRadius = DensityUtils.dp2px(context, 17.0F);
        edgeGap = DensityUtils.dp2px(context, 20.0F);
        trackWidth = DensityUtils.dp2px(context, 124.0F);
    }

    private void drawBubble(Canvas canvas, Paint paint, float alpha, float cx, float cy, float scale) {
        // rightEdge is cx plus two scaled radii. Once it passes batteryWidth − edgeGap, alpha is
        // capped by how much of the fade zone is left. With edgeGap 40 px and batteryWidth 200 px,
        // rightEdge 180 gives factor 0.5, so alpha 0.8 drops to 0.5. rightEdge 210 gives a
        // negative factor, which is clamped to 0, and the bubble is skipped.
        float rightEdge = cx + bubbleRadius * scale * 2;
        if (alpha > 0 && rightEdge > batteryWidth - edgeGap) {
            float factor = (batteryWidth - rightEdge) / edgeGap;
            if (factor < 0) {
                factor = 0;
            }
            if (factor > alpha) {
                factor = alpha;
            }
            alpha = factor;
        }
        // The 0–1 alpha is scaled to Paint's 0–255 range. A bubble whose alpha is zero or below is
        // not drawn at all.
        if (alpha > 0) {
            paint.setAlpha((int) (alpha * 255));
            canvas.drawCircle(cx, cy, bubbleRadius * scale, paint);
        }
    }

    private void initPaint(Paint paint) {
        paint.setAntiAlias(true);
        // Opaque white. drawBubble overrides the alpha on every draw, so only the colour channels
        // set here last.
        paint.setColor(0xFFFFFFFF);
    }

    public Method findCoordinateSetter(int index) {
        // index is zero-based, so index 0 looks up setG1Coordinate(float, float). getMethod finds
        // only public methods, so the setters must stay public. An index outside 0–7 has no
        // setter; the exception is printed and null is returned, so callers must check the result.
        String methodName = "setG" + (index + 1) + "Coordinate";
        Method m = null;
        try {
            m = getClass().getMethod(methodName, float.class, float.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return m;
    }

    public Method findAlphaSetter(int index) {
        // The same zero-based lookup for setGNAlpha(float); it returns null for an index outside
        // 0–7.
        String methodName = "setG" + (index + 1) + "Alpha";
        Method m = null;
        try {
            m = getClass().getMethod(methodName, float.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return m;
    }

    /**
     * Index 2 gives g3Scale, which matches setG3Scale under the usual setXxx property naming, so
     * this name can serve as an animatable property.
     */
    public String scaleFieldName(int index) {
        return "g" + (index + 1) + "Scale";
    }

    /**
     * Index 0 gives g1Alpha, which matches setG1Alpha under the same naming.
     */
    public String alphaFieldName(int index) {
        return "g" + (index + 1) + "Alpha";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bubbles are drawn from 1 to 8, so later bubbles paint over earlier ones where they
        // overlap.
        super.onDraw(canvas);
        drawBubble(canvas, g1Paint, g1Alpha, g1X, g1Y, g1Scale);
        drawBubble(canvas, g2Paint, g2Alpha, g2X, g2Y, g2Scale);
        drawBubble(canvas, g3Paint, g3Alpha, g3X, g3Y, g3Scale);
        drawBubble(canvas, g4Paint, g4Alpha, g4X, g4Y, g4Scale);
        drawBubble(canvas, g5Paint, g5Alpha, g5X, g5Y, g5Scale);
        drawBubble(canvas, g6Paint, g6Alpha, g6X, g6Y, g6Scale);
        drawBubble(canvas, g7Paint, g7Alpha, g7X, g7Y, g7Scale);
        drawBubble(canvas, g8Paint, g8Alpha, g8X, g8Y, g8Scale);
    }

    public void setBatteryLevel(int level) {
        // Maps 0–100 percent onto the track: with trackWidth 372 px, level 50 gives 186 px. This
        // does not invalidate, so the new edge appears on the next redraw that a setter triggers.
        this.batteryWidth = level / 100.0f * trackWidth;
    }

    public void setG1Alpha(float g1Alpha) {
        // Each setter stores its value and invalidates. Several setter calls before the next frame
        // lead to a single redraw.
        this.g1Alpha = g1Alpha;
        invalidate();
    }

    public void setG1Scale(float g1Scale) {
        this.g1Scale = g1Scale;
        invalidate();
    }

    public void setG1Coordinate(float g1X, float g1Y) {
        this.g1X = g1X;
        this.g1Y = g1Y;
        invalidate();
    }

    public void setG2Alpha(float g2Alpha) {
        this.g2Alpha = g2Alpha;
        invalidate();
    }

    public void setG2Scale(float g2Scale) {
        this.g2Scale = g2Scale;
        invalidate();
    }

    public void setG2Coordinate(float g2X, float g2Y) {
        this.g2X = g2X;
        this.g2Y = g2Y;
        invalidate();
    }

    public void setG3Alpha(float g3Alpha) {
        this.g3Alpha = g3Alpha;
        invalidate();
    }

    public void setG3Scale(float g3Scale) {
        this.g3Scale = g3Scale;
        invalidate();
    }

    public void setG3Coordinate(float g3X, float g3Y) {
        this.g3X = g3X;
        this.g3Y = g3Y;
        invalidate();
    }

    public void setG4Alpha(float g4Alpha) {
        this.g4Alpha = g4Alpha;
        invalidate();
    }

    public void setG4Scale(float g4Scale) {
        this.g4Scale = g4Scale;
        invalidate();
    }

    public void setG4Coordinate(float g4X, float g4Y) {
        this.g4X = g4X;
        this.g4Y = g4Y;
        invalidate();
    }

    public void setG5Alpha(float g5Alpha) {
        this.g5Alpha = g5Alpha;
        invalidate();
    }

    public void setG5Scale(float g5Scale) {
        this.g5Scale = g5Scale;
        invalidate();
    }

    public void setG5Coordinate(float g5X, float g5Y) {
        this.g5X = g5X;
        this.g5Y = g5Y;
        invalidate();
    }

    public void setG6Alpha(float g6Alpha) {
        this.g6Alpha = g6Alpha;
        invalidate();
    }

    public void setG6Scale(float g6Scale) {
        this.g6Scale = g6Scale;
        invalidate();
    }

    public void setG6Coordinate(float g6X, float g6Y) {
        this.g6X = g6X;
        this.g6Y = g6Y;
        invalidate();
    }

    public void setG7Alpha(float g7Alpha) {
        this.g7Alpha = g7Alpha;
        invalidate();
    }

    public void setG7Scale(float g7Scale) {
        this.g7Scale = g7Scale;
        invalidate();
    }

    public void setG7Coordinate(float g7X, float g7Y) {
        this.g7X = g7X;
        this.g7Y = g7Y;
        invalidate();
    }

    public void setG8Alpha(float g8Alpha) {
        this.g8Alpha = g8Alpha;
        invalidate();
    }

    public void setG8Scale(float g8Scale) {
        this.g8Scale = g8Scale;
        invalidate();
    }

    public void setG8Coordinate(float g8X, float g8Y) {
        this.g8X = g8X;
        this.g8Y = g8Y;
        invalidate();
    }
}
