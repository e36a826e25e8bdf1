package com.mivavik.wifi.utils;

import android.content.Context;
import android.graphics.Paint;

/**
 * Dimension resources in pixels, the screen size, and text widths.
 */
public class DimenUtils {

    public static float getDimension(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The width in pixels of the text drawn at the given text size in pixels.
     */
    public static float measureText(String text, float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }
}
