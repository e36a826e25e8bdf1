package com.mivavik.wifi.ads;

import android.view.View;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.sun.Ad;
import com.sun.AdError;
import com.sun.IAdListener;
import com.sun.SunAdBuild;
import com.sun.SunAdType;
import com.sun.SunNativeAd;
import com.sun.SunmobiLib;

import java.util.HashMap;
import java.util.List;

/**
 * Loads one native ad per placement from the Sun SDK. Results reach the listener on the main
 * thread, because the banners load the image with Volley, which only runs there.
 */
public class SunAdLoader extends AdLoader implements IAdListener {
    private static HashMap<AdPlacement, String> placementIds = new HashMap<AdPlacement, String>();

    static {
        placementIds.put(AdPlacement.HOME_BANNER, "YOUR_SUNMOBI_PLACEMENT_ID_HOME_BANNER");
        placementIds.put(AdPlacement.TEST_BANNER, "YOUR_SUNMOBI_PLACEMENT_ID_TEST_BANNER");
        placementIds.put(AdPlacement.STRONG_BANNER, "YOUR_SUNMOBI_PLACEMENT_ID_STRONG_BANNER");
        placementIds.put(AdPlacement.SECURE_BANNER, "YOUR_SUNMOBI_PLACEMENT_ID_SECURE_BANNER");
        placementIds.put(AdPlacement.SHORTCUT_BANNER, "YOUR_SUNMOBI_PLACEMENT_ID_SHORTCUT_BANNER");
        placementIds.put(AdPlacement.CHARGE_BANNER, "YOUR_SUNMOBI_PLACEMENT_ID_CHARGE_BANNER");
    }

    private SunNativeAd nativeAd;
    private Ad ad;

    public SunAdLoader(AdPlacement placement) {
        super(placement);
    }

    @Override
    protected Object createAdObject(AdPlacement placement) {
        return placementIds.get(placement);
    }

    @Override
    protected void loadAd() {
        SunmobiLib.loadAd(new SunAdBuild.Builder(WMApplication.getInstance(), (String) adObject,
                SunAdType.NATIVE.getType(), this).build());
    }

    @Override
    protected void attachView(View v) {
        if (nativeAd != null && ad != null) {
            nativeAd.registerView(v, ad);
        }
    }

    @Override
    public void onAdLoadFinish(Object adObject) {
        nativeAd = (SunNativeAd) adObject;
        List<Ad> ads = nativeAd.getNativeAds();
        ad = ads == null || ads.isEmpty() ? null : ads.get(0);
        if (ad == null) {
            onAdError(null);
            return;
        }
        final AdInfo info = new AdInfo(ad);
        WMApplication.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdResult(true, info);
                }
            }
        });
    }

    @Override
    public void onAdError(AdError error) {
        TrigLog.logInfo("SunNativeAD", placement + " failed: " + error);
        WMApplication.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (AdManager.getInstance().tryLoadWithSource(placement, listener, AdManager.AD_SOURCE_SUN)) {
                    // The other source now serves this caller.
                    listener = null;
                } else {
                    listener.onAdResult(false, null);
                }
            }
        });
    }

    @Override
    public void onAdClicked() {
        WMApplication.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdShowed() {
    }
}
