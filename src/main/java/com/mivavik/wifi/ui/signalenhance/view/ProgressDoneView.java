/*
 * Result page shown after a signal enhance. setResult stores the before and after values and picks
 * either a single-value layout or a before/after layout. playEntranceAnimation fades the page in.
 * Then DoneAnimatorListener broadcasts the values and plays the move-up animators built here from
 * dimension resources and measured view heights, so those builders need the views to be laid out.
 * The buttons open the security check or speed test screen and finish the hosting activity, or
 * open Google Play. The banner ad is loaded, released and reported through separate public
 * methods.
 */
package com.mivavik.wifi.ui.signalenhance.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.mivavik.wifi.ui.SpeedTestActivity;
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

/**
 * Signal enhance result page
 */

public class ProgressDoneView extends RelativeLayout implements View.OnClickListener, BannerLoadListener {

    /** Before/after result view */
    private View              fromToView;
    /**
     * Shown instead of fromToView when the single result is 90 or more.
     */
    private View             singleResultView;
    private ImageView             logoView;
    private RelativeLayout        signalValueView;
    private TextView            textView;
    private RelativeLayout        moreFeaturesView;
    private LinearLayout    securityButton;
    private LinearLayout speedTestButton;
    private RelativeLayout googlePlayButton;

    private SignalEnhanceActivity activity;
    /**
     * Set by setResult and read by DoneAnimatorListener for the success broadcast. They stay 0 if
     * setResult was never called.
     */
    int beforeValue;
    int            afterValue;

    // Ad module
    private ResultBannerAd bannerAd;

    public ProgressDoneView(Context context) {
        super(context);
    }

    public ProgressDoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressDoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads a dimension resource
     */
    private float toDimension(int id) {
        return DimenUtils.getDimension(getContext(), id);
    }

    /**
     * Broadcasts the signal values before and after a successful enhance
     */
    final void sendSuccessBroadcast(int signalBoostBefore, int signalBoostAfter) {
        // Receivers match on this action string and read the two int extras under these keys.
        // Changing any of the three strings breaks them.
        Intent broadcast = new Intent();

        broadcast.setAction("com.mivavik.wifi.action.SIGNAL_BOOST_SUCCESS");
        broadcast.putExtra("key_signal_boost_before_value", signalBoostBefore);
        broadcast.putExtra("key_signal_boost_after_value", signalBoostAfter);

        WMApplication.getInstance().sendBroadcast(broadcast);
    }

    private void showFromToResult(int before, int after) {
        // Both result layouts stay in the layout pass. INVISIBLE keeps the hidden one's space, so
        // switching modes does not shift the other views.
        fromToView.setVisibility(VISIBLE);
        singleResultView.setVisibility(INVISIBLE);
        ((TextView)fromToView.findViewById(R.id.resultFrom)).setText(Integer.toString(before));
        ((TextView)fromToView.findViewById(R.id.resultTo)).setText(Integer.toString(after));
    }

    /**
     * Animators that move the logo up and shrink it
     */
    final List<ObjectAnimator> getDoneLogoAnimator() {
        // Compute logo animation
        float          logoOffset      = getDoneLogoOffset();
        // A scale factor is the end dimension divided by the start dimension. For example, an end
        // width of 60 and a start width of 120 give 0.5.
        float          scaleXPower     = toDimension(R.dimen.signal_enhance_logo_width_end)
                / toDimension(R.dimen.signal_enhance_logo_width_start);
        float          scaleYPower     = toDimension(R.dimen.signal_enhance_logo_height_end)
                / toDimension(R.dimen.signal_enhance_logo_height_start);

        // Scaling works around the view's centre by default, so shrinking moves the top edge down
        // by height * (1 - scaleY) / 2. With a height of 120 and a scale of 0.5, that is 30, so
        // the translation is -(logoOffset + 30) and the top edge rises by exactly logoOffset. The
        // single value animates from the current translation.
        ObjectAnimator translationUp   =
                ObjectAnimator.ofFloat(logoView, "translationY", -(logoOffset + (logoView.getHeight() * (1 - scaleYPower)
                        / 2)));
        ObjectAnimator scaleDownWidth  = ObjectAnimator.ofFloat(logoView,
                "scaleX", 1.0f,
                scaleXPower);
        ObjectAnimator scaleDownHeight = ObjectAnimator.ofFloat(logoView,
                "scaleY", 1.0f,
                scaleYPower);
        List<ObjectAnimator> logoAnimators  = new ArrayList<>();
        logoAnimators.add(translationUp);
        logoAnimators.add(scaleDownWidth);
        logoAnimators.add(scaleDownHeight);

        return logoAnimators;
    }

    private float getDoneLogoOffset() {
        // A positive offset means the logo moves up. For example, a start margin of 200 and a
        // target top of 80 give 120.
        float marginTop          = toDimension(R.dimen.signal_enhance_logo_margin_top_start);
        float lastResultViewTop  = getLastResultViewTop();

        float lastDoneLogoOffset = marginTop - lastResultViewTop;
        return lastDoneLogoOffset;
    }

    /**
     * Total height of the final result block: the shrunk logo, a margin, the signal value, a
     * margin and the text. It mixes resource dimensions with measured heights, which are 0 before
     * layout.
     */
    private float getLastResultViewHeight() {
        float result = toDimension(R.dimen.signal_enhance_logo_height_end);
        result += toDimension(R.dimen.signal_enhance_success_result_txt_margin_top_end);
        result += signalValueView.getHeight();
        result += toDimension(R.dimen.signal_enhance_success_text_margin_top_end);
        result += textView.getHeight();
        return result;
    }

    /**
     * Centres the result block in the space above moreFeaturesView, with half the title bar height
     * taken off. For example, a top of 900, a bar of 100 and a block of 400 give (900 + 50 - 400)
     * / 2 - 50 = 225.
     */
    private float getLastResultViewTop() {
        return (moreFeaturesView.getTop() + (getTitleBarHeight() / 2) - getLastResultViewHeight()) / 2
                - (getTitleBarHeight() / 2);
    }

    final ObjectAnimator getMoreFeaturesAnimator() {
        // setY at its own bottom makes translationY equal the view's height, which pushes it down
        // by one height. The animator then slides it back to 0, its laid-out place.
        moreFeaturesView.setVisibility(VISIBLE);
        moreFeaturesView.setY(moreFeaturesView.getBottom());
        ObjectAnimator showMoreFeatures = ObjectAnimator
                .ofFloat(moreFeaturesView, "translationY", 0);
        return showMoreFeatures;
    }

    final ObjectAnimator getSignalValueAnimator() {
        float              offset               = getSignalValueOffset();
        // A negative translation moves the signal value up by the computed offset.
        ObjectAnimator movetoDestination    = ObjectAnimator.ofFloat(signalValueView, "translationY", -offset);

        return movetoDestination;
    }

    /**
     * The signal value follows the logo's rise, plus the height the logo loses by shrinking, plus
     * the change in its own top margin. For example, 120 + (120 - 60) + (40 - 20) = 200.
     */
    private float getSignalValueOffset() {
        float lastDoneLogoOffset  = getDoneLogoOffset();
        float logoHeightDifference = toDimension(R.dimen.signal_enhance_logo_height_start)
                - toDimension(R.dimen.signal_enhance_logo_height_end);
        float startMarginTop      = toDimension(R.dimen.signal_enhance_success_result_txt_margin_top_start);
        float endMarginTop        = toDimension(R.dimen.signal_enhance_success_result_txt_margin_top_end);
        float offset              = lastDoneLogoOffset + logoHeightDifference
                + startMarginTop - endMarginTop;
        return offset;
    }

    final ObjectAnimator getTextAnimator() {
        float              offset          = getTextOffset();
        ObjectAnimator movetoDestination = ObjectAnimator.ofFloat(textView, "translationY",
                -offset);

        return movetoDestination;
    }

    /**
     * The text moves as far as the signal value, plus the change in its own top margin. The signal
     * value is not scaled, so its height adds nothing.
     */
    private float getTextOffset() {
        float signalValueOffset = getSignalValueOffset();

        float offset            = signalValueOffset + toDimension(R.dimen.signal_enhance_success_text_margin_top_start)
                - toDimension(R.dimen.signal_enhance_success_text_margin_top_end);
        return offset;
    }

    private float getTitleBarHeight() {
        return toDimension(R.dimen.titlebar_title_height);
    }

    /**
     * Initialize all view
     */
    private void initViews() {
        // Each lookup assumes the inflated layout has that id. A missing view fails at the cast or
        // at the setOnClickListener calls below.
        fromToView = findViewById(R.id.fromToView);
        singleResultView = findViewById(R.id.singleResultView);
        logoView = (ImageView) findViewById(R.id.logo_done);
        signalValueView = (RelativeLayout) findViewById(R.id.show_signal_value);
        textView = (TextView) findViewById(R.id.textView);
        moreFeaturesView = (RelativeLayout) findViewById(R.id.more_features_guide);
        securityButton = (LinearLayout) findViewById(R.id.click_security_detector);
        speedTestButton = (LinearLayout) findViewById(R.id.click_speed_test);
        googlePlayButton = (RelativeLayout) findViewById(R.id.click_google_play);
        securityButton.setOnClickListener(this);
        speedTestButton.setOnClickListener(this);
        googlePlayButton.setOnClickListener(this);

        //banner ad
        bannerAd = (ResultBannerAd) findViewById(R.id.signal_banner_ad);
        bannerAd.setOnLoadAdListener(this);
    }

    /**
     * Finish the Activity
     */
    private void finishActivity() {
        // Finishes only when the view's context is itself an Activity. With any other context,
        // nothing happens.
        Context context = getContext();
        if (context != null && context instanceof Activity) {
            Activity container = (Activity) context;
            container.finish();
        }
    }

    private void setSingleResultMode(int resultSingle) {
        // Mirror of showFromToResult: the single layout is shown and the before/after one hidden.
        fromToView.setVisibility(INVISIBLE);
        singleResultView.setVisibility(VISIBLE);
        ((TextView)singleResultView.findViewById(R.id.resultSingle)).setText(Integer.toString(resultSingle));
    }

    @Override
    public void onAdLoaded() {
    }

    /**
     * Both values are stored whatever the mode. For example, a single value of 95 shows "95",
     * while 60 shows the before/after pair.
     */
    public void setResult(int before, int after, int single) {
        beforeValue = before;
        this.afterValue = after;
        if (single >= 90) {
            setSingleResultMode(single);
        } else {
            showFromToResult(before,after);

        }
    }

    @Override
    public void onAdFailed() {
        // Records an analytics event when the banner reports a load failure.
        AnalyticsTracker.trackEvent(WMApplication.getInstance(), "adclick", "signal_cli");
    }

    @Override
    public void onImageShown() {
        // Records an analytics event when the banner image is shown.
        AnalyticsTracker.trackEvent(WMApplication.getInstance(), "adclick", "signal_adshow");
    }

    public void playEntranceAnimation() {

        // Fades the page from its current alpha to opaque after 500 ms. When the fade ends, the
        // listener starts the broadcast and the result animations.
        ViewPropertyAnimator animator = animate();
        animator.setListener(new DoneAnimatorListener(this));
        animator.alpha(1.0f).setStartDelay(500).start();
    }

    public void loadBannerAd() {
        // bannerAd is null until inflation finishes, so calling this any earlier does nothing.
        if (bannerAd != null) {
            bannerAd.loadAd();
        }
    }

    public void refreshBannerAd() {
        if (bannerAd != null) {
            // Releases the banner ad. It does nothing before inflation.
            bannerAd.release();
        }
    }

    public void reportAdShowOrFallback() {
        // If the banner has loaded, it records the show event itself. Otherwise, including before
        // inflation, it calls reportShown on the shared banner pool.
        if (bannerAd != null && bannerAd.isLoaded()) {
            //The signal banner ad is SHOW
            AnalyticsTracker.trackEvent(WMApplication.getInstance(), "adclick", "signal_adshow");
        } else {
            BannerAdPool.getInstance().reportShown();
        }
    }

    @Override
    public void onClick(View v) {
        // Checks which button was clicked by identity. The security and speed test paths start
        // their activity and then finish this one, while the Google Play path leaves it open.
        if (v == securityButton) {
            UbcEvents.reportEvent011101();
            Utility.startActivityByClass(getContext(), SecurityCheckActivity.class);
            finishActivity();
        } else if (v == speedTestButton) {
            UbcEvents.reportEvent011102();
            Utility.startActivityByClass(getContext(), SpeedTestActivity.class);
            finishActivity();
        } else if (v == googlePlayButton) {
            UbcEvents.reportEvent011103();
            CommonUtil.openGooglePlay();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initViews has to run here, after the children exist, before anything else uses the
        // fields.
        initViews();
    }

    public void setActivity(SignalEnhanceActivity activity) {
        this.activity = activity;
    }

}
