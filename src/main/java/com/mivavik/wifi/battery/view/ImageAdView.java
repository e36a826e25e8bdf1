/*
 * Forces the view's height from the width the parent offers, keeping a 304:159 box for ad images.
 */
package com.mivavik.wifi.battery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ImageAdView extends ImageView {

    public ImageAdView(Context context) {
        this(context, null);
    }

    public ImageAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // Integer division runs before the +0.5, so nothing is rounded up. Width 608 gives
        // 608*159/304 = 318 exactly, and width 100 gives 15900/304 = 52.
        int wantHeight = (int) ((sizeWidth * 159 / 304) + 0.5f);
        int sizeHeight = View.MeasureSpec.makeMeasureSpec(wantHeight, View.MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, sizeHeight);
    }
}
