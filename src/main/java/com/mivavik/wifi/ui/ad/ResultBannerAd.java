/*
 * Result-screen banner that shows a fallback pool entry until AdManager delivers an ad, then swaps
 * in the ad's image and text. The placement comes from the first AdBanner XML attribute, and
 * initViews runs from onFinishInflate to pick the fallback entry. loadAd hands a
 * ResultBannerLoadListener to AdManager; on success that listener calls bindAd, which starts an
 * image download handled by ResultBannerImageListener and BitmapSetter and posts a TextSetter.
 * Several fields are package-private so those helpers can read and write them directly.
 */
package com.mivavik.wifi.ui.ad;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.AttrIds;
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

public class ResultBannerAd extends RelativeLayout implements AdActionListener {

    private View rootView;
    ViewGroup adContainer;
    ImageView bigImage;
    TextView titleView;
    ViewGroup defaultBg;
    BannerAdInfo adInfo;
    private ImageView defaultImage;
    TextView descView;
    private TextView defaultTitle;
    TextView actionView;
    /**
     * Set to true by BitmapSetter once the image is shown; cleared by release and by
     * ResultBannerLoadListener.onAdClicked.
     */
    boolean loaded;
    /**
     * Kept when the XML attribute matches none of the names that setAdType checks.
     */
    AdPlacement adType = AdPlacement.HOME_BANNER;
    private Context context;

    public ResultBannerAd(final Context context) {
        this(context, null);
    }

    public ResultBannerAd(final Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        // Reads index 0 of the AdBanner styleable; with null attrs, getString returns null and the
        // default placement stays. recycle hands the TypedArray back and must follow the read.
        TypedArray arr = this.context.obtainStyledAttributes(attrs, AttrIds.AdBanner);
        setAdType(arr.getString(0));
        arr.recycle();
    }

    private void bindAd(AdInfo adData) {
        final String url = adData.getImageUrl();
        String title = adData.getTitle();
        String desc = adData.getDescription();
        String action = adData.getCallToAction();
        adData.getSourceType();

        // The listener ignores a null bitmap, so Volley's immediate callback before the download
        // finishes changes nothing.
        WMApplication.imageLoader.get(url, new ResultBannerImageListener(this));
        // The text goes through TaskRunner separately from the image, so it can appear before the
        // bitmap does.
        TaskRunner.post(new TextSetter(this, title, desc, action));

    }

    /**
     * Static entry point that lets ResultBannerLoadListener reach the private bindAd.
     */
    static void bindLoadedAd(ResultBannerAd ad, AdInfo adData) {
        ad.bindAd(adData);
    }

    private void setAdType(String typeName) {
        // Compares the attribute with each placement's toString(); a null or unknown name matches
        // none of them and leaves HOME_BANNER.
        if (AdPlacement.SECURE_BANNER.toString().equals(typeName)) {
            adType = AdPlacement.SECURE_BANNER;
        } else if (AdPlacement.STRONG_BANNER.toString().equals(typeName)) {
            adType = AdPlacement.STRONG_BANNER;
        } else if (AdPlacement.TEST_BANNER.toString().equals(typeName)) {
            adType = AdPlacement.TEST_BANNER;
        }
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.result_ad_banner, this);
        adContainer = (ViewGroup) rootView.findViewById(R.id.ad_container_rt);
        bigImage = (ImageView) rootView.findViewById(R.id.ad_big_rt);
        titleView = (TextView) rootView.findViewById(R.id.ad_title_tv);
        descView = (TextView) rootView.findViewById(R.id.ad_des_tv);
        actionView = (TextView) rootView.findViewById(R.id.ad_action_tv);
        defaultBg = (ViewGroup) rootView.findViewById(R.id.def_bg);
        // defaultBg is found before its children, because those are looked up within it.
        defaultImage = (ImageView) defaultBg.findViewById(R.id.def_iv);
        defaultTitle = (TextView) defaultBg.findViewById(R.id.def_title_tv);
        // The fallback entry supplies the default icon and name, and its type drives onAdClicked
        // when defaultBg is tapped.
        adInfo = BannerAdPool.getInstance().nextAd(adType);
        AppUtil.setImageFromResource(defaultImage, adInfo.getIconRes());
        defaultTitle.setText(adInfo.getName());
        defaultBg.setOnClickListener(new ResultBannerClickListener(this));
    }

    public void loadAd() {
        boolean connected = NetworkUtils.isNetworkConnected(getContext());
        boolean available = AdAvailability.getInstance().isAvailable(adType);
        DebugLog.logDebug("HomeBannerAd", "home ad load..:" + adType.toString());
        // AdManager is asked only when the network is connected and the placement is available;
        // otherwise the method returns and no listener is called.
        if (!(available && connected)) {
            DebugLog.logDebug("HomeBannerAd", "home ad no load..:" + adType.toString());
            return;
        }

        AdManager.getInstance().loadAd(adType, new ResultBannerLoadListener(this));
    }

    @Override
    public void onAdClicked(int id) {
        // Switches on the pool entry's type; performAction passes the same value as the id. Any
        // value other than 1 takes the store path, and default ends with break, so it never falls
        // into case 1.
        switch (adInfo.type) {
            default:
                Intent market = new Intent(Intent.ACTION_VIEW);
                market.setData(Uri.parse("market://details?id=" + adInfo.getPackageName()));
                market.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The first installed store app of the two checked wins; setPackage restricts
                // resolution to that app, and any exception from startActivity falls back to the
                // http listing.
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
                    // The unpinned intent can go to any market-scheme handler; if none exists,
                    // startActivity throws and the http listing opens instead.
                    try {
                        context.startActivity(market);
                    } catch (Exception e) {
                        AppUtil.openGooglePlay("http://play.google.com/store/apps/details?id="
                                + adInfo.getPackageName(), context);
                    }
                }
                // Tracked after whichever store branch ran.
                AnalyticsTracker.trackEvent(WMApplication.getAppContext(), "adclick", "PrivateMe_show");
                DebugLog.logDebug("HomeBannerAd", "default ad id:0");
                break;
            case 1:
                // Type 1 ignores the entry's package name.
                CommonUtil.openGooglePlay();
                AnalyticsTracker.trackEvent(WMApplication.getAppContext(), "adclick", "5star_cli");
                DebugLog.logDebug("HomeBannerAd", "default ad id:1");
                break;
        }

    }

    /**
     * Clears loaded and frees the placement in AdManager; the views keep their current content.
     */
    public void release() {
        loaded = false;
        AdManager.getInstance().releasePlacement(adType);
        DebugLog.logDebug("HomeBannerAd", "home ad release..:" + adType.toString());
    }

    /**
     * INVISIBLE rather than GONE keeps defaultBg's space in the layout while the ad container
     * shows.
     */
    public void showContent() {
        adContainer.setVisibility(VISIBLE);
        defaultBg.setVisibility(View.INVISIBLE);
    }

    public boolean isLoaded() {
        return loaded;
    }


    /**
     * initViews runs only here, so a ResultBannerAd created without XML inflation never gets its
     * child views.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setOnLoadAdListener(BannerLoadListener listener) {
        loadListener = listener;
    }

    /**
     * Read by the load listener and BitmapSetter; it may be null, and each call site checks for
     * that.
     */
    BannerLoadListener loadListener;

}
