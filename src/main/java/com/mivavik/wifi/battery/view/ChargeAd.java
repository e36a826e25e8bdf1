/*
 * Shows a banner area that starts with a default ad from a local pool and swaps to a network ad
 * once one loads. After inflation, onFinishInflate calls initViews, which finds the views, hides
 * the ad container and fills the default background from BannerAdPool. requestAd asks AdManager
 * for an ad; ChargeAdLoadListener then calls loadAd, which fetches the image and posts the texts,
 * and BannerBitmapUpdater runs playRevealAnimation to cross-fade. The helper classes read and
 * change the package-private view fields directly.
 */
package com.mivavik.wifi.battery.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.ads.AdAvailability;
import com.mivavik.wifi.ads.AdInfo;
import com.mivavik.wifi.ads.AdManager;
import com.mivavik.wifi.ads.AdPlacement;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.toolbox.TaskRunner;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.ui.ad.AdActionListener;
import com.mivavik.wifi.ui.ad.BannerAdInfo;
import com.mivavik.wifi.ui.ad.BannerAdPool;
import com.mivavik.wifi.utils.AppUtil;
import com.mivavik.wifi.utils.CommonUtil;
import com.mivavik.wifi.utils.LocaleUtils;
import com.arcapps.i.R;

public class ChargeAd extends RelativeLayout implements AdActionListener {

    private final static String TAG = "ChargeAd";
    private boolean released = false;
    /**
     * The default ad taken from BannerAdPool in initViews. When the pool returns null, the default
     * texts are never filled and no click listener is set on the default background.
     */
    BannerAdInfo adItem;
    /**
     * The constructor assigns this value again. Every request, view attachment and release in
     * these classes uses this placement.
     */
    AdPlacement placement = AdPlacement.CHARGE_BANNER;
    TextView headline;
    TextView action;
    TextView description;
    ImageView bannerImage;
    ViewGroup adContainer;
    ViewGroup defaultBg;
    private TextView defaultTitle;
    private TextView defaultDes;
    private ImageView defaultIcon;
    private ViewGroup rootView;
    private Context context;

    public ChargeAd(Context context) {
        this(context, null);
    }

    public ChargeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        placement = AdPlacement.CHARGE_BANNER;
    }

    /**
     * Called by ChargeAdLoadListener with a successful result. The texts are posted at once, while
     * the bitmap and the reveal animation follow only if the image download succeeds, so a failed
     * image leaves texts set behind the still-visible default background.
     */
    void loadAd(AdInfo data) {
        String url = data.getImageUrl();
        WMApplication.imageLoader.get(url, new BannerImageListener(this));
        TaskRunner.runOnUiThread(new AdTextUpdater(this, data));
    }

    //===================== 初始化view  ========================================
    private void initViews() {
        // Inflating with this view as root attaches the layout's children to this RelativeLayout
        // and returns it, so rootView is the ChargeAd itself.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.charge_ad_layout, this);
        adContainer = (ViewGroup) rootView.findViewById(R.id.ad_container);
        // The container stays hidden until AdShowAnimatorListener shows it when the reveal fade
        // starts.
        adContainer.setVisibility(INVISIBLE);
        bannerImage = (ImageView) adContainer.findViewById(R.id.contentad_image);
        headline = (TextView) adContainer.findViewById(R.id.contentad_headline);
        description = (TextView) adContainer.findViewById(R.id.contentad_des);
        action = (TextView) adContainer.findViewById(R.id.contentad_action);

        defaultBg = (ViewGroup) rootView.findViewById(R.id.def_bg);
        defaultTitle = (TextView) defaultBg.findViewById(R.id.def_title);
        defaultDes = (TextView) defaultBg.findViewById(R.id.def_des);
        defaultIcon = (ImageView) defaultBg.findViewById(R.id.def_iv);

        // The default content is filled only when the pool has an ad. A title or description that
        // is null or empty hides its view instead of showing empty text.
        adItem = BannerAdPool.getInstance().nextAd(placement);
        if (adItem != null) {
            AppUtil.setImageFromResource(defaultIcon, adItem.getIconRes());
            defaultBg.setOnClickListener(new ChargeAdClickListener(this));
            String title = adItem.getTitle();
            if (LocaleUtils.isNullOrEmpty(title)) {
                defaultTitle.setVisibility(INVISIBLE);
            } else {
                defaultTitle.setText(title);
                defaultTitle.setVisibility(VISIBLE);
            }
            String des = adItem.getDescription();
            if (LocaleUtils.isNullOrEmpty(des)) {
                defaultDes.setVisibility(INVISIBLE);
            } else {
                defaultDes.setText(des);
                defaultDes.setVisibility(VISIBLE);
            }
        }
    }

    public void requestAd() {
        // An ad is requested only when the network is connected and the placement is enabled.
        // Otherwise only a debug log is written and the default background stays.
        boolean network = LocaleUtils.isNetworkConnected(getContext());
        boolean ads = AdAvailability.getInstance().isEnabled(placement);
        TrigLog.logDebug(TAG, "home ad load..:" + placement.toString());
        if (ads && network) {
            AdManager.getInstance().loadAd(placement, new ChargeAdLoadListener(this));
        } else {
            TrigLog.logDebug(TAG, "home ad no load..:" + placement.toString());
        }
    }

    @Override
    public void onAdClicked(int what) {
        switch (what) {
            case 1:
                CommonUtil.openGooglePlay();
                AnalyticsTracker.trackEvent(WMApplication.getContext(), "adclick", "5star_cli");
                TrigLog.logDebug(TAG, "default ad id:1");
                break;
            default:
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + adItem.getPackageName()));
                intent.setFlags(268435456);
                if (AppUtil.isPackageInstalled(context, "com.mobile.indiapp")) {
                    intent.setPackage("com.mobile.indiapp");
                    try {
                        context.startActivity(intent);
                    } catch (Exception localException2) {
                        AppUtil.openGooglePlay("http://play.google.com/store/apps/details?id=" + adItem.getPackageName(), context);
                    }
                } else if (AppUtil.isPackageInstalled(context, "com.android.vending")) {
                    intent.setPackage("com.android.vending");
                    try {
                        context.startActivity(intent);
                    } catch (Exception localException1) {
                        AppUtil.openGooglePlay("http://play.google.com/store/apps/details?id=" + adItem.getPackageName(), context);
                    }
                } else {
                    try {
                        context.startActivity(intent);
                    } catch (Exception localException) {
                        AppUtil.openGooglePlay("http://play.google.com/store/apps/details?id=" + adItem.getPackageName(), context);
                    }
                }
                TrigLog.logDebug(TAG, "default ad id:0");
                break;
        }
    }

    public void release() {
        AdManager.getInstance().releasePlacement(placement);
        released = true;
        TrigLog.logDebug(TAG, "home ad release..:" + placement.toString());
    }

    public void playRevealAnimation() {
        // Both fades run together. The container goes from alpha 0 to 1 over 500 ms while the
        // background goes from 1 to 0 over 600 ms, so during the last 100 ms only the background
        // is still fading. The listeners set visibility: the container becomes VISIBLE at the
        // start and the background INVISIBLE at the end.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(adContainer, "alpha", 0.0F, 1.0F);
        alpha.setDuration(500);
        alpha.setRepeatCount(0);
        alpha.addListener(new AdShowAnimatorListener(this));

        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(defaultBg, "alpha", 1.0F, 0.0F);
        alpha2.setDuration(600);
        alpha2.setRepeatCount(0);
        alpha2.addListener(new AdHideAnimatorListener(this));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, alpha2);
        set.start();
    }

    //====================== view 事件 ==========================================

    @Override
    protected void onFinishInflate() {
        // initViews runs only here, so a ChargeAd built in code with just a constructor never
        // inflates its layout and keeps null view fields. The null checks in the helper runnables
        // cover that case.
        super.onFinishInflate();
        this.initViews();
    }
}
