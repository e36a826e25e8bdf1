/*
 * One row of the progress list: a logo image and a text label taken from the inflated layout.
 * startAnimation plays the logo's frame animation and fades the row in. showDone stops the frames,
 * swaps in the done icon and dims the row. Both methods depend on the views that onFinishInflate
 * looks up.
 */
package com.mivavik.wifi.ui.signalenhance.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arcapps.i.R;

/**
 * A single step row of the signal enhance progress list
 */

public class IndicatorCell extends RelativeLayout {
    
    // Logo view
    public ImageView     logoView;
    // Indicator Text
    public TextView      textView;

    /**
     * Frame animation taken from the logo's background in the layout. Casting it in
     * onFinishInflate fails unless that background is an AnimationDrawable.
     */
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

    /**
     * Starts running cell animations
     */
    public void startAnimation() {
        // Clears any done icon left from an earlier run, so the animated background is not
        // covered.
        logoView.setImageDrawable(null);
        logoView.setBackground(animation);
        animation.start();
        // Starts fully transparent and animates to opaque with the default duration.
        setAlpha(0);
        final ViewPropertyAnimator animator = this.animate();
        animator.alpha(1.0f).start();
    }

    /**
     * Stops the cell animation and shows the done icon
     */
    public void showDone() {
        // Removes the animated background before the done icon is set, so only the icon shows.
        logoView.setBackground(null);
        animation.stop();
        logoView.setImageResource(R.mipmap.indicator_done);
        final ViewPropertyAnimator animator = this.animate();
        // Leaves a finished row at 70% opacity.
        animator.alpha(0.7f).start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // logoView, textView and animation stay null until inflation finishes. startAnimation and
        // showDone need them.
        logoView = (ImageView)findViewById(R.id.logo_done);
        textView = (TextView)findViewById(R.id.text);
        animation = (AnimationDrawable) logoView.getBackground();
    }
}
