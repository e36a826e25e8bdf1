/*
 * Result screen shown after a speed test. After inflation it looks up its children and wires click
 * and ad-load listeners, shows the measured speed with a label chosen by range, and fades in;
 * ProgressDoneAnimatorListener then moves the logo, value, description and feature guide from
 * their start layout to a compact final layout. Each offset combines start and end dimension
 * resources with measured view heights and tops, so the animators must be built after layout.
 * Feature entries report an event and open another screen, and banner callbacks feed analytics.
 */
package com.mivavik.wifi.ui.speedtest.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.ad.BannerAdPool;
import com.mivavik.wifi.ui.ad.BannerLoadListener;
import com.mivavik.wifi.ui.ad.ResultBannerAd;
import com.mivavik.wifi.ui.securitycheck.SecurityCheckActivity;
import com.mivavik.wifi.ui.signalenhance.SignalEnhanceActivity;
import com.mivavik.wifi.utils.CommonUtil;
import com.mivavik.wifi.utils.DimenUtils;
import com.mivavik.wifi.utils.Utility;
import com.arcapps.i.R;

import java.util.ArrayList;
import java.util.List;

public class ProgressDoneView extends RelativeLayout implements View.OnClickListener, BannerLoadListener {
    /**
     * Package-visible so AdLoadRunnable can reach it; null until onFinishInflate assigns it.
     */
    ResultBannerAd adBanner;

    private ImageView logoImage;
    private RelativeLayout resultValueLayout;
    private TextView speedTextView;
    private TextView speedDescView;
    private RelativeLayout moreFeaturesGuide;
    private LinearLayout securityDetectorLayout;
    private LinearLayout signalEnhanceLayout;
    private RelativeLayout googlePlayLayout;

    public ProgressDoneView(Context context) {
        super(context);
    }

    public ProgressDoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressDoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float getDimension(int resId) {
        return DimenUtils.getDimension(getContext(), resId);
    }

    /**
     * The scale factors are end/start dimension ratios. Scaling around the centre moves the top
     * edge down by height*(1-scaleY)/2, so the translation cancels that shift and adds the block
     * offset; for example, height 200 and scaleY 0.5 move the top down by 50, so translationY
     * becomes -(50 + offset).
     */
    final List<ObjectAnimator> getDoneLogoAnimator() {
        float offset = getDoneLogoOffset();
        float scaleX = getDimension(R.dimen.speed_test_logo_width_end) / getDimension(R.dimen.speed_test_logo_width_start);
        float scaleY = getDimension(R.dimen.speed_test_logo_height_end) / getDimension(R.dimen.speed_test_logo_height_start);
        ObjectAnimator trans = ObjectAnimator.ofFloat(logoImage, "translationY", new float[]{-(((((float) logoImage.getHeight()) * (1.0f - scaleY)) / 2.0f) + offset)});
        ObjectAnimator logoScaleX = ObjectAnimator.ofFloat(logoImage, "scaleX", new float[]{1.0f, scaleX});
        ObjectAnimator logoScaleY = ObjectAnimator.ofFloat(logoImage, "scaleY", new float[]{1.0f, scaleY});
        List<ObjectAnimator> list = new ArrayList();
        list.add(trans);
        list.add(logoScaleX);
        list.add(logoScaleY);
        return list;
    }

    /**
     * Distance from the logo's starting top margin to the top of the final result block, which is
     * the amount the whole block rises.
     */
    private float getDoneLogoOffset() {
        return getDimension(R.dimen.speed_test_logo_margin_top_start) - getLastResultViewTop();
    }

    /**
     * Height of the final stacked block: the logo at its end height, the value margin and value
     * height, then the description margin and description height.
     */
    private float getLastResultViewHeight() {
        return ((((getDimension(R.dimen.speed_test_logo_height_end) + getDimension(R.dimen.speed_test_result_value_margin_top_end)) + ((float) this.resultValueLayout.getHeight())) + getDimension(R.dimen.speed_test_result_desc_margin_top_end)) + ((float) this.speedDescView.getHeight()));
    }

    /**
     * Places the block in the space above the feature guide, corrected for the title bar. With
     * guide top 1000, title bar 100 and block height 400 it gives (1000 + 50 - 400) / 2 - 50 =
     * 275.
     */
    private float getLastResultViewTop() {
        return (((((float) this.moreFeaturesGuide.getTop()) + (getTitleBarHeight() / 2.0f)) - getLastResultViewHeight()) / 2.0f) - (getTitleBarHeight() / 2.0f);
    }

    /**
     * Side effect: the guide becomes visible and setY pushes it down by its own height
     * (translationY = bottom - top), so animating translationY back to 0 slides it up into its
     * laid-out place.
     */
    final ObjectAnimator getMoreFeaturesAnimator() {
        this.moreFeaturesGuide.setVisibility(View.VISIBLE);
        this.moreFeaturesGuide.setY((float) this.moreFeaturesGuide.getBottom());
        return ObjectAnimator.ofFloat(this.moreFeaturesGuide, "translationY", new float[]{0.0f});
    }

    final ObjectAnimator getSpeedTestDescAnimator() {
        float offset = getTextDescOffset();
        return ObjectAnimator.ofFloat(this.speedDescView, "translationY", new float[]{-offset});
    }

    final ObjectAnimator getSpeedTestResultValueAnimator() {
        float offset = getSpeedTestResultValueOffset();
        return ObjectAnimator.ofFloat(this.resultValueLayout, "translationY", new float[]{-offset});
    }

    /**
     * The value rises with the block offset, and also by how much the logo's height and the
     * value's top margin shrink between the start and end dimensions.
     */
    private float getSpeedTestResultValueOffset() {
        float logoHeightStart = getDimension(R.dimen.speed_test_logo_height_start);
        return ((getDoneLogoOffset() + logoHeightStart) - getDimension(R.dimen.speed_test_logo_height_end)) + getDimension(R.dimen.speed_test_result_value_margin_top_start) - getDimension(R.dimen.speed_test_result_value_margin_top_end);
    }

    /**
     * The description follows the value's rise and also takes in the change in its own top margin.
     */
    private float getTextDescOffset() {
        return (getSpeedTestResultValueOffset() + getDimension(R.dimen.speed_test_result_desc_margin_top_start)) - getDimension(R.dimen.speed_test_result_desc_margin_top_end);
    }

    private float getTitleBarHeight() {
        return getDimension(R.dimen.titlebar_title_height);
    }

    /**
     * Every id must exist in the inflated layout, because listeners are set on the results without
     * a null check.
     */
    private void initViews() {
        this.logoImage = (ImageView) findViewById(R.id.speed_test_result_logo);
        this.resultValueLayout = (RelativeLayout) findViewById(R.id.speed_test_result_value);
        this.speedTextView = (TextView) findViewById(R.id.speed_test_result_speed);
        this.speedDescView = (TextView) findViewById(R.id.speed_test_result_speed_desc);
        this.moreFeaturesGuide = (RelativeLayout) findViewById(R.id.more_features_guide);
        this.securityDetectorLayout = (LinearLayout) findViewById(R.id.click_security_detector);
        this.signalEnhanceLayout = (LinearLayout) findViewById(R.id.click_signal_enhance);
        this.googlePlayLayout = (RelativeLayout) findViewById(R.id.click_google_play);
        this.securityDetectorLayout.setOnClickListener(this);
        this.signalEnhanceLayout.setOnClickListener(this);
        this.googlePlayLayout.setOnClickListener(this);
        this.adBanner = (ResultBannerAd) findViewById(R.id.speed_banner_ad);
        this.adBanner.setOnLoadAdListener(this);
    }

    /**
     * Closes the hosting screen only when the context is an Activity; any other context is left
     * alone.
     */
    private void finishActivity() {
        Context context = getContext();
        if (context != null && (context instanceof Activity)) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed() {
        AnalyticsTracker.trackEvent(WMApplication.getInstance(), "adclick", "speed_cli");
    }

    @Override
    public void onImageShown() {
        AnalyticsTracker.trackEvent(WMApplication.getInstance(), "adclick", "speed_adshow");
    }

    /**
     * Fades to full opacity; the attached listener starts the logo and result animations only
     * after the fade finishes.
     */
    public void fadeIn() {
        ViewPropertyAnimator animator = animate();
        animator.setListener(new ProgressDoneAnimatorListener(this));
        animator.alpha(1.0f).start();
    }

    public void showAd() {
        if (this.adBanner != null) {
            this.adBanner.post(new AdLoadRunnable(this));
        }
    }

    public void pauseAd() {
        if (this.adBanner != null) {
            this.adBanner.release();
        }
    }

    /**
     * If no banner has finished loading, the shown slot is reported to the pool instead; otherwise
     * the ad-show event is logged.
     */
    public void showAdOrFallback() {
        if (this.adBanner == null || !this.adBanner.isLoaded()) {
            BannerAdPool.getInstance().reportShown();
        } else {
            AnalyticsTracker.trackEvent(WMApplication.getInstance(), "adclick", "speed_adshow");
        }
    }

    /**
     * The security and signal entries open their screen and close this one; the store entry opens
     * Google Play and leaves this screen open.
     */
    @Override
    public void onClick(View v) {
        if (v == this.securityDetectorLayout) {
            UbcEvents.reportEvent011201();
            Utility.startActivityByClass(getContext(), SecurityCheckActivity.class);
            finishActivity();
        } else if (v == this.signalEnhanceLayout) {
            UbcEvents.reportEvent011202();
            Utility.startActivityByClass(getContext(), SignalEnhanceActivity.class);
            finishActivity();
        } else if (v == this.googlePlayLayout) {
            UbcEvents.reportEvent011203();
            CommonUtil.openGooglePlay();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs here because child views can only be found once inflation has finished.
        initViews();
    }

    /**
     * Labels by range: up to 20 very low, 21–100 good, 101–300 fast, above 300 very fast; for
     * example, 150 is labelled fast, and 0 or negative values fall in very low.
     */
    public void setSpeedTestResult(int value) {
        this.speedTextView.setText(String.valueOf(value));
        int speedDesc;
        if (value <= 20) {
            speedDesc = R.string.speed_test_result_very_low;
        } else if (value <= 100) {
            speedDesc = R.string.speed_test_result_good;
        } else if (value <= 300) {
            speedDesc = R.string.speed_test_result_fast;
        } else {
            speedDesc = R.string.speed_test_result_very_fast;
        }
        this.speedDescView.setText(speedDesc);
    }
}
