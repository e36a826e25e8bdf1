package com.mivavik.wifi.ads;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.utils.AppUtil;
import com.sun.SunAdConfig;
import com.sun.SunmobiLib;

import java.util.HashMap;
import java.util.Random;

/**
 * Picks an ad source per placement and keeps one loader per placement and source. Each loadAd call
 * may fall back once to the other source.
 */
public class AdManager {
    public static final int AD_SOURCE_FB = 0;
    public static final int AD_SOURCE_SUN = 1;

    private static AdManager instance;

    private boolean sdkInitialized;

    private int fbPreference;
    private int fbPercent;

    private boolean fbInstalled;

    private HashMap<AdPlacement, AdLoader> sunLoaders;
    private HashMap<AdPlacement, AdLoader> fbLoaders;

    private HashMap<AdPlacement, Integer> failCounts;

    private HashMap<AdPlacement, Integer> activeSource;

    private Random random;


    private AdManager() {
        sdkInitialized = false;
        fbPreference = 0;
        fbPercent = 100;
        fbInstalled = true;
        fbInstalled = AppUtil.isPackageInstalled(WMApplication.getInstance(), "com.facebook.katana");
        sunLoaders = new HashMap<>();
        fbLoaders = new HashMap<>();
        activeSource = new HashMap<>();

        failCounts = new HashMap<>();

        random = new Random();

        loadConfig();
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * percent is 0..99 and FB wins only when it is >= fbPercent. fbPercent 70 gives FB for 70..99,
     * about 30% of calls; at 100 FB is never picked.
     */
    private int pickSource() {
        int percent = random.nextInt(100);

        if (fbInstalled && percent >= fbPercent) {
            return AD_SOURCE_FB;
        } else {
            return AD_SOURCE_SUN;
        }
    }


    public void releasePlacement(AdPlacement placement) {
        AdLoader loader = sunLoaders.get(placement);
        if (loader != null) {
            loader.detachListener();
        }
        loader = fbLoaders.get(placement);
        if (loader != null) {
            loader.detachListener();
        }
        // -1 matches no source, so attachView attaches nothing until the next loadAd.
        activeSource.put(placement, -1);
    }

    public void attachView(AdPlacement placement, View container) {
        int type = -1;
        if (activeSource.get(placement) != null) {
            type = activeSource.get(placement);
        }

        AdLoader loader = null;

        switch (type) {
            case AD_SOURCE_FB:
                loader = fbLoaders.get(placement);
                break;
            case AD_SOURCE_SUN:
                loader = sunLoaders.get(placement);
                break;
        }

        if (loader != null) {
            loader.attachView(container);
        }
    }

    public void loadAd(AdPlacement placement, AdListener listener) {

        // Resets the fallback budget so each loadAd may fall back once.
        failCounts.put(placement, 0);

        AdLoader loader;
        int sourceType = pickSource();
        switch (sourceType) {
            case AD_SOURCE_FB:
                // activeSource is set before requestAd because a kept FB ad reports its result
                // inside requestAd, and the caller may call attachView from that callback.
                activeSource.put(placement, AD_SOURCE_FB);
                loader = fbLoaders.get(placement);
                if (loader == null) {
                    loader = new FbNativeAdLoader(placement);
                    fbLoaders.put(placement, loader);
                }
                loader.requestAd(listener);
                break;
            case AD_SOURCE_SUN:
                activeSource.put(placement, AD_SOURCE_SUN);
                loader = sunLoaders.get(placement);
                if (loader == null) {
                    loader = new SunAdLoader(placement);
                    sunLoaders.put(placement, loader);
                }
                loader.requestAd(listener);
                break;
        }
    }

    // Falls back once to the other source after the given source failed.
    public boolean tryLoadWithSource(AdPlacement placement, AdListener listener, int fromSource) {

        Integer count = failCounts.get(placement);
        if (count == null) {
            count = 0;
        }

        // Example: FB fails with count 0, so count becomes 1 and SUN is tried. If SUN then fails,
        // count is 1 and the caller gets a failure.
        if (count > 0) {
            return false;
        }

        failCounts.put(placement, count + 1);


        AdLoader loader;
        if (fromSource == AD_SOURCE_FB) {
            activeSource.put(placement, AD_SOURCE_SUN);
            loader = sunLoaders.get(placement);
            if (loader == null) {
                loader = new SunAdLoader(placement);
                sunLoaders.put(placement, loader);
            }
            loader.requestAd(listener);
        } else if (fromSource == AD_SOURCE_SUN) {
            activeSource.put(placement, AD_SOURCE_FB);
            loader = fbLoaders.get(placement);
            if (loader == null) {
                loader = new FbNativeAdLoader(placement);
                fbLoaders.put(placement, loader);
            }
            loader.requestAd(listener);
        }

        // Also true when fromSource is neither source, in which case nothing is requested.
        return true;
    }

    protected void loadConfig() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WMApplication.getInstance());
        fbPreference = prefs.getInt("facebook", -1);
        if (fbPreference < 0) {
            fbPreference = 0;
        }

        // fbPercent is always 100 after this, whatever the stored "facebook" value.
        fbPercent = 100;

    }

    public synchronized void initSdk() {
        // SunmobiLib.init runs at most once per AdManager. Its 1200x627 creative size matches the
        // first size AdInfo looks for.
        if (!sdkInitialized) {
            SunAdConfig config = new SunAdConfig();
            config.setAdsNum(50);
            config.setCreatives("1200x627");
            config.setChannel("YOUR_SUNMOBI_CHANNEL");
            SunmobiLib.init(WMApplication.getInstance(), "YOUR_SUNMOBI_APP_KEY", config);
            sdkInitialized = true;
        }
    }

}
