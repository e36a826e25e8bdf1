/*
 * Result view for a passed check. SecurityResultListener fades it in through playEnterAnimation,
 * and when that fade ends DoneAnimatorListener collects the animators built here. The logo resizes
 * from its start to its end dimensions and, together with both texts, moves up to a block centred
 * above the more-features panel, which slides up into place. The view also hosts the banner ad,
 * logs ad events, and has three buttons: signal enhance and speed test open their screens and
 * close this one, and the third opens Google Play.
 */
package com.mivavik.wifi.ui.securitycheck.view;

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
import com.mivavik.wifi.ui.SpeedTestActivity;
import com.mivavik.wifi.ui.ad.BannerAdPool;
import com.mivavik.wifi.ui.ad.BannerLoadListener;
import com.mivavik.wifi.ui.ad.ResultBannerAd;
import com.mivavik.wifi.ui.signalenhance.SignalEnhanceActivity;
import com.mivavik.wifi.utils.CommonUtil;
import com.mivavik.wifi.utils.DimenUtils;
import com.mivavik.wifi.utils.Utility;
import com.arcapps.i.R;

import java.util.ArrayList;
import java.util.List;

public class ProgressDoneView extends RelativeLayout implements View.OnClickListener, BannerLoadListener {
    private ImageView logoView;
    private TextView majorText;
    private TextView minorText;

    private RelativeLayout moreFeaturesView;
    private LinearLayout signalEnhanceButton;
    private LinearLayout speedTestButton;
    private RelativeLayout googlePlayButton;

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

    private float getDimenPx(int resId) {
        return DimenUtils.getDimension(getContext(), resId);
    }

    /**
     * Scale factors are the end dimension over the start dimension. Scaling pivots on the view's
     * centre, so the top edge shifts by height*(1-scaleY)/2. The translation adds that shift to
     * keep the top on target; for example, a 200 px logo at scaleY 0.5 needs 50 px more upward
     * travel.
     */
    final List<ObjectAnimator> getDoneLogoAnimator() {
        float translationY = getDoneLogoOffset();
        float scaleX = getDimenPx(R.dimen.security_result_ok_logo_width_end)
                / getDimenPx(R.dimen.security_result_ok_logo_width_start);
        float scaleY = getDimenPx(R.dimen.security_result_ok_logo_height_end)
                / getDimenPx(R.dimen.security_result_ok_logo_height_start);

        // Given a single value, ofFloat animates from the current translationY to this target; a
        // negative target moves the view up.
        ObjectAnimator translateAni = ObjectAnimator.ofFloat(logoView,
                "translationY",
                -(float) (translationY + logoView.getHeight() * (1 - scaleY) / 2f));
        ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(logoView, "scaleX", 1f, scaleX);
        ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(logoView, "scaleY", 1f, scaleY);
        List<ObjectAnimator> result = new ArrayList<>();
        result.add(translateAni);
        result.add(scaleXAni);
        result.add(scaleYAni);

        return result;
    }

    /**
     * Distance the logo's top travels: its start top margin minus the computed final top of the
     * block. A positive value means upward movement.
     */
    private float getDoneLogoOffset() {
        return getDimenPx(R.dimen.security_result_ok_logo_margin_top_start) - getLastResultViewTop();
    }

    final ObjectAnimator getDoneMajorTextAnimator() {
        float translationY = getDoneMajorTextOffset();
        ObjectAnimator translateAni = ObjectAnimator.ofFloat(
                majorText,
                "translationY",
                -translationY);
        return translateAni;
    }

    /**
     * The major text sits below the logo, so it also rises by the logo's height loss and by the
     * cut in its own top margin. For example, offset 100, logo 200 to 120 and margin 30 to 20 give
     * 100 + 80 + 10 = 190.
     */
    private float getDoneMajorTextOffset() {
        return getDoneLogoOffset()
                + getDimenPx(R.dimen.security_result_ok_logo_height_start)
                - getDimenPx(R.dimen.security_result_ok_logo_height_end)
                + getDimenPx(R.dimen.security_result_ok_major_text_margin_top_start)
                - getDimenPx(R.dimen.security_result_ok_major_text_margin_top_end);
    }

    final ObjectAnimator getDoneMinorTextAnimator() {
        float translationY = getDoneMinorTextOffset();
        ObjectAnimator translateAni = ObjectAnimator.ofFloat(
                minorText,
                "translationY",
                -translationY);
        return translateAni;
    }

    /**
     * Adds the change in the minor text's top margin to the major text's travel, because the minor
     * text sits below the major text.
     */
    private float getDoneMinorTextOffset() {
        return getDoneMajorTextOffset()
                + getDimenPx(R.dimen.security_result_ok_minor_text_margin_top_start)
                - getDimenPx(R.dimen.security_result_ok_minor_text_margin_top_end);
    }

    /**
     * Height of the final block: end logo height, end margins and the measured text heights. It is
     * only meaningful after layout, as it is when called at animation end.
     */
    private float getLastResultViewHeight() {
        return getDimenPx(R.dimen.security_result_ok_logo_height_end)
                + getDimenPx(R.dimen.security_result_ok_major_text_margin_top_end)
                + majorText.getHeight()
                + getDimenPx(R.dimen.security_result_ok_minor_text_margin_top_end)
                + minorText.getHeight();
    }

    /**
     * Algebraically, this is the top that centres the block between y = -titleBarHeight/2 and the
     * panel's top. For example, panel top 800, title bar 100 and block 300 give (800 + 50 - 300)/2
     * - 50 = 225.
     */
    private float getLastResultViewTop() {
        return (moreFeaturesView.getTop() + getTitleBarHeight() / 2f - getLastResultViewHeight()) / 2f - getTitleBarHeight() / 2f;
    }

    final ObjectAnimator getMoreFeaturesAnimator() {
        // Setting Y to the panel's own bottom sets its translationY to its height, pushing it one
        // height down immediately, before the set's start delay. The animator then brings
        // translationY back to 0.
        moreFeaturesView.setVisibility(VISIBLE);
        moreFeaturesView.setY(moreFeaturesView.getBottom());
        ObjectAnimator translateAni = ObjectAnimator.ofFloat(moreFeaturesView, "translationY", 0f);
        return translateAni;
    }

    private float getTitleBarHeight() {
        return getDimenPx(R.dimen.titlebar_title_height);
    }

    private void initViews() {
        logoView = (ImageView) findViewById(R.id.logo_done);
        majorText = (TextView) findViewById(R.id.major_textview);
        minorText = (TextView) findViewById(R.id.minor_textview);
        moreFeaturesView = (RelativeLayout) findViewById(R.id.more_features_guide);

        signalEnhanceButton = (LinearLayout) findViewById(R.id.click_signal_enhance);
        speedTestButton = (LinearLayout) findViewById(R.id.click_speed_test);
        googlePlayButton = (RelativeLayout) findViewById(R.id.click_google_play);

        signalEnhanceButton.setOnClickListener(this);
        speedTestButton.setOnClickListener(this);
        googlePlayButton.setOnClickListener(this);

        // This view is the banner's load listener; onAdFailed and onImageShown only log analytics
        // events.
        bannerAd = (ResultBannerAd) findViewById(R.id.banner_ad);
        bannerAd.setOnLoadAdListener(this);
    }

    /**
     * Closes the hosting screen when the view's context is an Activity; with any other context
     * nothing happens.
     */
    private void finishActivity() {
        Context context = getContext();

        if (context != null && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed() {
        AnalyticsTracker.logEvent(WMApplication.getInstance(), "adclick", "security_cli");
    }

    @Override
    public void onImageShown() {
        AnalyticsTracker.logEvent(WMApplication.getInstance(), "adclick", "security_adshow");
    }

    /**
     * The listener starts the layout animation only after this fade to full opacity ends.
     */
    public void playEnterAnimation() {
        ViewPropertyAnimator pam = animate();
        pam.setListener(new DoneAnimatorListener(this));
        pam.alpha(1f).start();
    }

    public void showBannerAd() {
        if (bannerAd != null) {
            bannerAd.loadAd();
        }
    }

    public void releaseBannerAd() {
        if (bannerAd != null) {
            bannerAd.release();
        }
    }

    public void showResultAd() {
        if (bannerAd != null && bannerAd.isLoaded()) {
            AnalyticsTracker.logEvent(WMApplication.getInstance(), "adclick", "security_adshow");

        } else {
            BannerAdPool.getInstance().reportShown();
        }
    }

    /**
     * Buttons are told apart by identity. The first two report an event, start their screen and
     * finish this one. The Google Play button reports an event and opens the store but leaves this
     * screen open.
     */
    @Override
    public void onClick(View v) {
        if (v == signalEnhanceButton) {
            UbcEvents.reportEvent011001();
            Utility.startActivityByClass(getContext(), SignalEnhanceActivity.class);
            finishActivity();

        } else if (v == speedTestButton) {
            UbcEvents.reportEvent011002();
            Utility.startActivityByClass(getContext(), SpeedTestActivity.class);
            finishActivity();

        } else if (v == googlePlayButton) {
            UbcEvents.reportEvent011003();
            CommonUtil.openGooglePlay();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
