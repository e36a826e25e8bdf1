package com.mivavik.wifi.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted into the view with a crop box over it. Dragging inside the box moves it,
 * dragging a corner resizes it with the output's aspect ratio; the box stays on the image.
 * CropperDrawable draws the box and its corner handles, the area outside is shaded.
 */
public class CropImageView extends View {
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_RESIZE = 2;

    private Drawable drawable;
    private final CropperDrawable cropper;
    private final Paint shade = new Paint();
    /** Where the image is drawn, in view coordinates. */
    private final Rect imageRect = new Rect();
    /** The crop box, in view coordinates. */
    private final RectF frame = new RectF();
    private int outWidth = 1;
    private int outHeight = 1;
    private final float handleSize;

    private int mode = MODE_NONE;
    /** The corner that stays put while resizing. */
    private float anchorX, anchorY;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cropper = new CropperDrawable(context);
        shade.setARGB(128, 0, 0, 0);
        handleSize = 24 * getResources().getDisplayMetrics().density;
    }

    /** Shows drawable with a crop box whose output will be width x height pixels. */
    public void setDrawable(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.outWidth = Math.max(1, width);
        this.outHeight = Math.max(1, height);
        layoutImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the image into the view and puts a box of 80 % of the largest fitting one in the middle. */
    private void layoutImage() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        int iw = Math.max(1, drawable.getIntrinsicWidth());
        int ih = Math.max(1, drawable.getIntrinsicHeight());
        float scale = Math.min((float) width / iw, (float) height / ih);
        int dw = Math.round(iw * scale);
        int dh = Math.round(ih * scale);
        int left = getPaddingLeft() + (width - dw) / 2;
        int top = getPaddingTop() + (height - dh) / 2;
        imageRect.set(left, top, left + dw, top + dh);

        float aspect = (float) outWidth / outHeight;
        float fw = Math.min(dw, dh * aspect) * 0.8f;
        float fh = fw / aspect;
        frame.set(imageRect.exactCenterX() - fw / 2, imageRect.exactCenterY() - fh / 2,
                imageRect.exactCenterX() + fw / 2, imageRect.exactCenterY() + fh / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null || imageRect.isEmpty()) {
            return;
        }
        drawable.setBounds(imageRect);
        drawable.draw(canvas);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shade);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shade);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shade);
        Rect box = new Rect();
        frame.round(box);
        cropper.setBounds(box);
        cropper.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_NONE;
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                        {frame.left, frame.bottom}, {frame.right, frame.bottom}};
                for (float[] corner : corners) {
                    if (Math.abs(x - corner[0]) <= handleSize && Math.abs(y - corner[1]) <= handleSize) {
                        mode = MODE_RESIZE;
                        anchorX = corner[0] == frame.left ? frame.right : frame.left;
                        anchorY = corner[1] == frame.top ? frame.bottom : frame.top;
                        break;
                    }
                }
                if (mode == MODE_NONE && frame.contains(x, y)) {
                    mode = MODE_MOVE;
                }
                lastX = x;
                lastY = y;
                return mode != MODE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (mode == MODE_RESIZE) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
        dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /** Resizes from the anchor corner to the finger, keeping the aspect ratio and the image bounds. */
    private void resizeFrame(float x, float y) {
        float aspect = (float) outWidth / outHeight;
        float dirX = x >= anchorX ? 1 : -1;
        float dirY = y >= anchorY ? 1 : -1;
        float maxW = dirX > 0 ? imageRect.right - anchorX : anchorX - imageRect.left;
        float maxH = dirY > 0 ? imageRect.bottom - anchorY : anchorY - imageRect.top;
        float w = Math.max(Math.abs(x - anchorX), Math.abs(y - anchorY) * aspect);
        w = Math.min(w, Math.min(maxW, maxH * aspect));
        w = Math.max(w, Math.min(2 * handleSize, Math.min(maxW, maxH * aspect)));
        float h = w / aspect;
        float ex = anchorX + dirX * w;
        float ey = anchorY + dirY * h;
        frame.set(Math.min(anchorX, ex), Math.min(anchorY, ey), Math.max(anchorX, ex), Math.max(anchorY, ey));
    }

    /** The image under the box, scaled to the output size; null without an image. */
    public Bitmap getCropImage() {
        if (drawable == null || imageRect.isEmpty()) {
            return null;
        }
        Bitmap source;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            source = ((BitmapDrawable) drawable).getBitmap();
        } else {
            source = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            drawable.setBounds(0, 0, source.getWidth(), source.getHeight());
            drawable.draw(canvas);
        }
        float scale = (float) source.getWidth() / imageRect.width();
        int left = clamp(Math.round((frame.left - imageRect.left) * scale), 0, source.getWidth() - 1);
        int top = clamp(Math.round((frame.top - imageRect.top) * scale), 0, source.getHeight() - 1);
        int width = clamp(Math.round(frame.width() * scale), 1, source.getWidth() - left);
        int height = clamp(Math.round(frame.height() * scale), 1, source.getHeight() - top);
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        return Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
