/*
 * Shortcut-screen banner that shows a fallback pool entry, requests a SHORTCUT_BANNER ad from
 * AdManager and cross-fades it in. The constructor fixes the placement, and initViews runs from
 * onFinishInflate to set the default icon and click handler. loadAd hands a BannerAdListener to
 * AdManager, bindLoadedAd gives package classes access to the private bindAd, and startAnimation
 * fades the ad container in while fading the default background out. Package-private fields are
 * shared with those helper classes.
 */
package com.mivavik.wifi.ui.ad;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.mivavik.wifi.toolbox.debug.DebugLog;
import com.mivavik.wifi.utils.AppUtil;
import com.mivavik.wifi.utils.CommonUtil;
import com.mivavik.wifi.utils.NetworkUtils;
import com.arcapps.i.R;

public class ShortcutBannerAd extends RelativeLayout implements AdActionListener {

    private View rootView;
    ViewGroup adContainer;
    ImageView bigImage;
    TextView titleView;
    ViewGroup defaultBg;
    BannerAdInfo adInfo;
    private ImageView defaultImage;
    View fbIcon;
    TextView actionView;
    /**
     * isLoaded reports this flag, and release clears it.
     */
    boolean loaded;
    BannerAdCallback loadListener;
    /**
     * The constructor replaces this with SHORTCUT_BANNER.
     */
    AdPlacement adType = AdPlacement.HOME_BANNER;

    private Context context;

    public ShortcutBannerAd(final Context context) {
        this(context, null);
    }

    public ShortcutBannerAd(final Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        adType = AdPlacement.SHORTCUT_BANNER;
    }

    private void bindAd(AdInfo adData) {
        final String url = adData.getImageUrl();
        String action = adData.getCallToAction();
        String desc = adData.getDescription();
        // The source type is passed to BannerImageListener along with this view.
        final int source = adData.getSourceType();

        // A Throwable from starting the image request is swallowed, so the text update below still
        // gets posted.
        try {
            WMApplication.imageLoader.get(url, new BannerImageListener(this, source));
        } catch (Throwable e) {
            // image loading errors are ignored
        }
        // Passes only the description and call-to-action; the ad's title is not read here.
        TaskRunner.post(new BannerTextUpdater(this, desc, action));

    }

    /**
     * Static entry point so package helpers can call the private bindAd.
     */
    static void bindLoadedAd(ShortcutBannerAd ad, AdInfo adData) {
        ad.bindAd(adData);
    }


    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.shortcut_ad_banner, this);
        adContainer = (ViewGroup) rootView.findViewById(R.id.ad_container_rt);
        bigImage = (ImageView) rootView.findViewById(R.id.ad_big_rt);
        titleView = (TextView) rootView.findViewById(R.id.ad_title_tv);
        actionView = (TextView) rootView.findViewById(R.id.ad_action_tv);
        defaultBg = (ViewGroup) rootView.findViewById(R.id.def_bg);
        // defaultImage sits inside defaultBg, so that lookup has to come first.
        defaultImage = (ImageView) defaultBg.findViewById(R.id.def_iv);
        // The pool entry supplies the default icon and decides which branch onAdClicked takes.
        adInfo = BannerAdPool.getInstance().nextAd(adType);
        AppUtil.setImageFromResource(defaultImage, adInfo.getIconRes());
        defaultBg.setOnClickListener(new BannerClickListener(this));
        fbIcon = rootView.findViewById(R.id.ad_fb_icon);
    }


    public void loadAd() {
        boolean connected = NetworkUtils.isNetworkConnected(getContext());
        boolean available = AdAvailability.getInstance().isAvailable(adType);
        DebugLog.logDebug("HomeBannerAd", "home ad load..:" + adType.toString());
        // Returns without calling AdManager unless the network is connected and the placement is
        // available; no callback is made in that case.
        if (!(available && connected)) {
            DebugLog.logDebug("HomeBannerAd", "home ad no load..:" + adType.toString());
            return;
        }

        AdManager.getInstance().loadAd(adType, new BannerAdListener(this));
    }

    @Override
    public void onAdClicked(int id) {
        // Switches on the entry's type; any value other than 1 takes the store path, and default's
        // break keeps it from falling into case 1.
        switch (adInfo.type) {
            default:
                Intent market = new Intent(Intent.ACTION_VIEW);
                market.setData(Uri.parse("market://details?id=" + adInfo.getPackageName()));
                market.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Pins the intent to the first installed store app of the two checked; an
                // exception from startActivity opens the http listing instead.
                if (AppUtil.isPackageInstalled(context, "com.mobile.indiapp")) {
                    market.setPackage("com.mobile.indiapp");
                    try {
                        context.startActivity(market);
                    } catch (Exception e) {
                        AppUtil.openGooglePlay("http://play.google.com/store/apps/details?id="
                                + adInfo.getPackageName(), context);
                    }

                } else if (AppUtil.isPackageInstalled(context, "com.android.vending")) {
                    market.setPackage("com.android.vending");
                    try {
                        context.startActivity(market);
                    } catch (Exception e) {
                        AppUtil.openGooglePlay("http://play.google.com/store/apps/details?id="
                                + adInfo.getPackageName(), context);
                    }
                } else {
                    // Unpinned, so any market-scheme handler may open it; with none present, the
                    // exception leads to the http fallback.
                    try {
                        context.startActivity(market);
                    } catch (Exception e) {
                        AppUtil.openGooglePlay("http://play.google.com/store/apps/details?id="
                                + adInfo.getPackageName(), context);
                    }
                }
                // Tracked after whichever branch ran.
                AnalyticsTracker.trackEvent(WMApplication.getAppContext(), "adclick", "PrivateMe_show");
                DebugLog.logDebug("HomeBannerAd", "default ad id:0");
                break;
            case 1:
                CommonUtil.openGooglePlay();
                AnalyticsTracker.trackEvent(WMApplication.getAppContext(), "adclick", "5star_cli");
                DebugLog.logDebug("HomeBannerAd", "default ad id:1");
                break;
        }

    }

    /**
     * Clears loaded and frees the SHORTCUT_BANNER placement in AdManager.
     */
    public void release() {
        loaded = false;
        AdManager.getInstance().releasePlacement(adType);
        DebugLog.logDebug("HomeBannerAd", "home ad release..:" + adType.toString());
    }

    public void startAnimation() {
        // The container fades from 0 to 1 over 500 ms while defaultBg fades from 1 to 0 over 600
        // ms, both starting together, so defaultBg is still faintly visible for 100 ms after the
        // ad is fully opaque.
        ObjectAnimator obj = ObjectAnimator.ofFloat(adContainer, "alpha", 0F, 1F);
        obj.setDuration(500);
        // A repeat count of 0 runs each animator once.
        obj.setRepeatCount(0);
        obj.addListener(new BannerShowAnimatorListener(this));

        ObjectAnimator hoObj = ObjectAnimator.ofFloat(defaultBg, "alpha", 1F, 0F);
        hoObj.setDuration(600);
        hoObj.setRepeatCount(0);
        hoObj.addListener(new BannerHideAnimatorListener(this));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(obj, hoObj);
        animatorSet.start();
    }

    public boolean isLoaded() {
        return loaded;
    }


    /**
     * initViews runs only here, after XML inflation has added the children it looks up.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Stores the callback for the helper classes to use; it may be null.
     */
    public void setOnLoadAdListener(BannerAdCallback listener) {
        loadListener = listener;
    }
}
