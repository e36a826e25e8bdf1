/*
 * Home-screen banner view that shows a fixed fallback image and handles clicks for an entry taken
 * from the banner pool. Its child views are looked up in onFinishInflate, so they exist only when
 * the view is inflated from XML. A tap on the default background opens a web page through
 * HomeBannerClickListener, while onAdClicked sends the user to a store listing or to
 * CommonUtil.openGooglePlay based on the pool entry's type. release clears the flag and hands the
 * HOME_BANNER placement back to AdManager.
 */
package com.mivavik.wifi.ui.ad;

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
import com.mivavik.wifi.ads.AdManager;
import com.mivavik.wifi.ads.AdPlacement;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.toolbox.debug.DebugLog;
import com.mivavik.wifi.utils.AppUtil;
import com.mivavik.wifi.utils.CommonUtil;
import com.arcapps.i.R;

public class HomeBannerAd extends RelativeLayout implements AdActionListener {

    private View rootView;
    private ViewGroup adContainer;
    private ImageView bigImage;
    private TextView titleView;
    private ViewGroup defaultBg;
    private BannerAdInfo adInfo;
    private ImageView defaultImage;
    private TextView actionView;
    /**
     * Reported by isLoaded; release is the only method that writes it, setting it to false.
     */
    private boolean clicked;
    private AdPlacement adType = AdPlacement.HOME_BANNER;
    private Context context;
    private View fbIcon;

    public HomeBannerAd(final Context context) {
        this(context, null);
    }

    public HomeBannerAd(final Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        adType = AdPlacement.HOME_BANNER;
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.home_banner_ad_layout, this);
        adContainer = (ViewGroup) rootView.findViewById(R.id.ad_container_rt);
        bigImage = (ImageView) rootView.findViewById(R.id.ad_big_rt);
        titleView = (TextView) rootView.findViewById(R.id.ad_title_tv);
        actionView = (TextView) rootView.findViewById(R.id.ad_action_tv);
        defaultBg = (ViewGroup) rootView.findViewById(R.id.def_bg);
        // defaultImage is looked up inside defaultBg, so defaultBg has to be found first.
        defaultImage = (ImageView) defaultBg.findViewById(R.id.def_iv);
        // This pool entry decides which branch onAdClicked takes; the default image below is a
        // fixed resource rather than the entry's icon.
        adInfo = BannerAdPool.getInstance().nextAd(adType);
        AppUtil.setImageFromResource(defaultImage, R.mipmap.sp_banner);
        // Taps on the default background go to HomeBannerClickListener, not through
        // adInfo.performAction.
        defaultBg.setOnClickListener(new HomeBannerClickListener(this));
        fbIcon = rootView.findViewById(R.id.ad_fb_icon);
    }

    public void onAdRefresh() {

    }

    @Override
    public void onAdClicked(int id) {
        // Switches on the entry's type rather than the id argument; any value other than 1 takes
        // the store path. The default label comes first but ends with break, so it never falls
        // into case 1.
        switch (adInfo.type) {
            default:
                Intent market = new Intent(Intent.ACTION_VIEW);
                market.setData(Uri.parse("market://details?id=" + adInfo.getPackageName()));
                market.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // setPackage pins the intent to the first of the two checked store apps that is
                // installed; if startActivity throws, the http listing URL for the same package is
                // opened instead.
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
                    // With neither store app installed, the intent stays unpinned, so any app that
                    // handles the market scheme may take it; if none does, the exception leads to
                    // the http fallback.
                    try {
                        context.startActivity(market);
                    } catch (Exception e) {
                        AppUtil.openGooglePlay("http://play.google.com/store/apps/details?id="
                                + adInfo.getPackageName(), context);
                    }
                }
                // The click event is tracked after whichever branch ran, including the fallback.
                AnalyticsTracker.trackEvent(WMApplication.getAppContext(), "adclick", "PrivateMe_show");
                DebugLog.logDebug("HomeBannerAd","default ad id:0");
                break;
            case 1:
                // Type 1 does not use the entry's package name.
                CommonUtil.openGooglePlay();
                AnalyticsTracker.trackEvent(WMApplication.getAppContext(), "adclick", "5star_cli");
                DebugLog.logDebug("HomeBannerAd","default ad id:1");
                break;
        }

    }

    /**
     * Clears the flag and frees the HOME_BANNER placement in AdManager; the views keep whatever
     * they last showed.
     */
    public void release() {
        clicked = false;
        AdManager.getInstance().releasePlacement(adType);
        DebugLog.logDebug("HomeBannerAd","home ad release..:" + adType.toString());
    }

    public boolean isLoaded() {
        return clicked;
    }


    /**
     * Runs after the XML children are added, which is the first point at which initViews can find
     * them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private HomeAdLoadListener loadListener;

    public void setOnLoadAdListener(HomeAdLoadListener listener) {
        loadListener = listener;
    }
}
