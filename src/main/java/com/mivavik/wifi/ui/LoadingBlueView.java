/*
 * A LoadingView whose only override, getColorId, returns R.color.colorPrimary. Its three
 * constructors pass straight to LoadingView, so creating it from layout XML works as it does for
 * the base view.
 */
package com.mivavik.wifi.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.arcapps.i.R;

public class LoadingBlueView extends LoadingView
{

    public LoadingBlueView(Context context) {
        super(context);
    }

    public LoadingBlueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingBlueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getColorId() {
        return R.color.colorPrimary;
    }
}
