/*
 * One row of the step list, made of a logo and a label. onFinishInflate takes the logo's
 * background as a frame animation. startLoading shows that animation while the row fades in, and
 * finishLoading stops it, replaces it with a done or fail icon and dims the row to 70% opacity.
 */
package com.mivavik.wifi.ui.securitycheck.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arcapps.i.R;

public class IndicatorCell extends RelativeLayout {
    public ImageView logoView;
    public TextView textView;

    private AnimationDrawable animation;

    public IndicatorCell(Context context) {
        super(context);
    }

    public IndicatorCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startLoading() {
        logoView.setImageDrawable(null);
        logoView.setBackground(animation);

        animation.start();

        setAlpha(0);
        animate().alpha(1f).start();
    }

    public void finishLoading(boolean success) {
        logoView.setBackground(null);

        animation.stop();

        if (success) {
            logoView.setImageResource(R.mipmap.indicator_done);

        } else {
            logoView.setImageResource(R.mipmap.indicator_fail);
        }

        animate().alpha(0.7f).start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        logoView = (ImageView) findViewById(R.id.logo_done);
        textView = (TextView) findViewById(R.id.text);

        // The cast requires the layout to give the logo an AnimationDrawable background. The
        // reference is kept because startLoading and finishLoading swap it in and out of the
        // logo's background.
        animation = ((AnimationDrawable) logoView.getBackground());
    }
}
