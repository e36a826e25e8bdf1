/*
 * Draws a row or column of dot views that mirrors a ViewPager's pages: one dot per page, with the
 * current page's dot using the selected drawable and animator. Each constructor reads XML
 * attributes and then fills defaults, in that order, because the defaults only replace values the
 * attributes left at -1 or 0. setViewPager attaches the pager, draws the dots and registers a
 * CircleIndicatorPageListener; getDataSetObserver hands out a CircleIndicatorDataObserver, and
 * both are built with this view. refreshIndicators redraws from the pager's adapter, so it needs a
 * pager with a non-null adapter.
 */
package com.mivavik.wifi.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.mivavik.wifi.AttrIds;
import com.arcapps.i.R;

public class CircleIndicator extends LinearLayout {

    // Attributes:
    private int margin = -1;
    /**
     * -1 means unset; initDefaults turns each unset size into 5 dp.
     */
    private int indicatorWidth = -1;
    private int indicatorHeight = -1;
    private int animatorResId = R.anim.scale_with_alpha;
    /**
     * 0 means no separate out animation; createOutAnimator then plays the in animation through a
     * ReverseInterpolator.
     */
    private int animatorOutResId = 0;
    @DrawableRes
    int selectedDrawableRes = R.drawable.market_radius_selected;
    @DrawableRes int unselectedDrawableRes = R.drawable.market_radius_normal;

    // Animators:
    Animator animatorIn;
    Animator animatorOut;
    /**
     * Copies of the in and out animators with zero duration, used while dots are rebuilt so each
     * dot jumps to its end state instead of animating.
     */
    private Animator selectedAnimator;
    private Animator unselectedAnimator;

    ViewPager viewPager;

    /**
     * -1 marks that no page has been seen yet; setViewPager resets it before its first
     * onPageSelected call.
     */
    int lastPosition = -1;

    // Constructors:
    public CircleIndicator(Context context)
    {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    // Initializer:
    private void init(Context context, AttributeSet attrs)
    {
        readAttributes(context, attrs);
        initDefaults(context);
    }

    // Private, Custom methods:

    private Animator createAnimator(Context context)
    {
        Animator animator = AnimatorInflater.loadAnimator(context, animatorResId);
        return animator;
    }
    private Animator createOutAnimator(Context context)
    {
        Animator animatorOut;
        if (animatorOutResId == 0)
        {
            animatorOut = AnimatorInflater.loadAnimator(context, animatorResId);
            animatorOut.setInterpolator(new ReverseInterpolator(this));
        }
        else
        {
            animatorOut = AnimatorInflater.loadAnimator(context, animatorOutResId);
        }
        return animatorOut;
    }
    private void initDefaults(Context context)
    {
        indicatorWidth = (indicatorWidth < 0) ? dpToPx(5.0F) : indicatorWidth;
        indicatorHeight = (indicatorHeight < 0) ? dpToPx(5.0F) : indicatorHeight;
        margin = (margin < 0) ? dpToPx(5.0F) : margin;
        animatorResId = (animatorResId == 0) ? R.anim.scale_with_alpha : animatorResId;
        animatorIn = createAnimator(context);
        selectedAnimator = createAnimator(context);
        selectedAnimator.setDuration(0);
        animatorOut = createOutAnimator(context);
        unselectedAnimator = createOutAnimator(context);
        unselectedAnimator.setDuration(0);
        selectedDrawableRes = (selectedDrawableRes == 0) ? R.drawable.white_radius : selectedDrawableRes;
        // A missing unselected drawable falls back to the selected one, so then every dot looks
        // the same.
        unselectedDrawableRes = (unselectedDrawableRes == 0) ? selectedDrawableRes : unselectedDrawableRes;
    }
    private void readAttributes(Context context, AttributeSet attrs)
    {
        if (attrs == null)
            return;

        // Values are read by index: 0 width, 1 height, 2 margin, 3 and 4 animators, 5 and 6
        // drawables, 7 orientation, 8 gravity. The order of AttrIds.CircleIndicator must match
        // these indexes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.CircleIndicator);

        indicatorWidth = typedArray.getDimensionPixelSize(0, -1);
        indicatorHeight = typedArray.getDimensionPixelSize(1, -1);
        margin = typedArray.getDimensionPixelSize(2, -1);
        animatorResId = typedArray.getResourceId(3, R.anim.scale_with_alpha);
        animatorOutResId = typedArray.getResourceId(4, 0);

        selectedDrawableRes = typedArray.getResourceId(5, R.drawable.market_radius_selected);
        unselectedDrawableRes = typedArray.getResourceId(6, R.drawable.market_radius_normal);

        final int orientation = typedArray.getInt(7, -1);
        // Only the value 1 gives vertical; an absent or any other value gives horizontal.
        setOrientation(orientation == 1 ? VERTICAL : HORIZONTAL);

        final int gravity = typedArray.getInt(8, -1);
        // A negative or absent gravity falls back to centering.
        setGravity(gravity >= 0 ? gravity : Gravity.CENTER);

        typedArray.recycle();
    }

    public int dpToPx(float dp)
    {
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 1.5, 5 dp is 7.5 +
        // 0.5 = 8 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5F);
    }


    private final ViewPager.OnPageChangeListener pageChangeListener = new CircleIndicatorPageListener(this);

    // Helper methods:
    final void refreshIndicators() {
        // Dots are rebuilt from scratch on every call; with zero or one page the view stays empty.
        this.removeAllViews();
        int count = this.viewPager.getAdapter().getCount();
        if (count <= 1) return;
        int currentItem = this.viewPager.getCurrentItem();
        int orientation = this.getOrientation();
        for(int i = 0; i < count; ++i) {
            if(currentItem == i) {
                this.addIndicatorView(orientation, this.selectedDrawableRes, this.selectedAnimator);
            } else {
                this.addIndicatorView(orientation, this.unselectedDrawableRes, this.unselectedAnimator);
            }
        }
    }
    private void addIndicatorView(int orientation, @DrawableRes int drawableRes, Animator animator) {
        // The same animator instance is retargeted for each dot, so a run still in progress is
        // ended first. end() moves it to its final values before the cancel.
        if(animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        View indicator = new View(this.getContext());
        indicator.setBackgroundResource(drawableRes);
        // addView with a width and height gives the child LinearLayout params, which is why the
        // cast below holds.
        this.addView(indicator, this.indicatorWidth, this.indicatorHeight);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)indicator.getLayoutParams();
        // Margins go on the axis the dots run along, so with the 5 dp default two neighbouring
        // dots sit 10 dp apart.
        if(orientation == HORIZONTAL) {
            lp.leftMargin = this.margin;
            lp.rightMargin = this.margin;
        } else {
            lp.topMargin = this.margin;
            lp.bottomMargin = this.margin;
        }

        indicator.setLayoutParams(lp);
        animator.setTarget(indicator);
        animator.start();
    }

    private DataSetObserver dataSetObserver = new CircleIndicatorDataObserver(this);

    public DataSetObserver getDataSetObserver()
    {
        return dataSetObserver;
    }

    /**
     * @deprecated Use ViewPager addOnPageChangeListener
     */
    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener)
    {
        if (viewPager == null)
        {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        // Removing first keeps a repeated call from registering the same listener twice.
        viewPager.removeOnPageChangeListener(onPageChangeListener);
        viewPager.addOnPageChangeListener(onPageChangeListener);

    }

    public void setViewPager(ViewPager viewPager)
    {
        this.viewPager = viewPager;
        // With a null pager, or a pager without an adapter, only the reference is stored: no dots
        // are drawn and no listener is attached. The adapter must therefore be set on the pager
        // first.
        if (this.viewPager != null && this.viewPager.getAdapter() != null)
        {
            lastPosition = -1;
            refreshIndicators();

            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            this.viewPager.addOnPageChangeListener(pageChangeListener);
            // The listener is called once by hand so the current page shows at once, without
            // waiting for a page change.
            pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }
    }

}
