package com.mivavik.wifi.ads;

import android.view.View;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.facebook.ads.o;

import java.util.HashMap;

/**
 * Loads one native ad per placement and keeps it for reuse until it is clicked or the listener is
 * detached.
 */
public class FbNativeAdLoader extends AdLoader implements com.facebook.ads.d {

    private static HashMap<AdPlacement, String> placementIds = new HashMap<AdPlacement, String>();

    static {
        placementIds.put(AdPlacement.HOME_BANNER, "YOUR_FB_PLACEMENT_ID_HOME_BANNER");
        placementIds.put(AdPlacement.TEST_BANNER, "YOUR_FB_PLACEMENT_ID_TEST_BANNER");
        placementIds.put(AdPlacement.STRONG_BANNER, "YOUR_FB_PLACEMENT_ID_STRONG_BANNER");
        placementIds.put(AdPlacement.SECURE_BANNER, "YOUR_FB_PLACEMENT_ID_SECURE_BANNER");
        placementIds.put(AdPlacement.SHORTCUT_BANNER, "YOUR_FB_PLACEMENT_ID_SHORTCUT_BANNER");
        placementIds.put(AdPlacement.CHARGE_BANNER, "YOUR_FB_PLACEMENT_ID_SHORTCUT_BANNER");
    }

    private o nativeAd;
    private boolean loading;

    public FbNativeAdLoader(AdPlacement placement) {
        super(placement);
    }

    protected String getPlacementId(AdPlacement placement) {
        return placementIds.get(placement);
    }

    @Override
    protected void loadAd() {
        // A request during a pending load returns here. requestAd has already swapped the
        // listener, so the pending result goes to the newest listener.
        if (loading) {
            return;
        }

        // A kept ad is reported again at once instead of loading a new one.
        if (nativeAd != null && listener != null) {
            listener.onAdResult(true, new AdInfo(nativeAd));
        } else {
            loading = true;
            // adObject holds the placement id from createAdObject.
            o nativeAdd = new o(WMApplication.getInstance(), (String) adObject);
            nativeAdd.a(this);
            nativeAdd.a();
        }
    }

    @Override
    protected void attachView(View container) {
        if (nativeAd != null) {
            nativeAd.a(container);
        }
    }

    private void releaseNativeAd() {
        if (nativeAd != null) {
            nativeAd.p();
            nativeAd.a((com.facebook.ads.d) null);
            nativeAd.b();
            nativeAd = null;
        }
        loading = false;
    }

    @Override
    public void a(com.facebook.ads.a_2 aDd) {
        loading = false;
        com.facebook.ads.o ad = (com.facebook.ads.o) aDd;
        TrigLog.logDebug("FBNativeAD", "FBNativeAd[" + ad.i() + "]: onAdLoaded() called");
        // The previous ad is released before the new one is kept, so only one is ever held.
        releaseNativeAd();
        nativeAd = ad;
        if (listener != null) {
            listener.onAdResult(true, new AdInfo(nativeAd));
        }
    }

    @Override
    public void a(com.facebook.ads.a_2 aDd, com.facebook.ads.c c) {
        loading = false;
        com.facebook.ads.o ad = (com.facebook.ads.o) aDd;
        if (nativeAd != null && nativeAd.i() != null && ad != null && ad.i() != null &&
                nativeAd.i().equalsIgnoreCase(ad.i())) {
            //facebook call onError but actually is valid Ad,ignore this error
            TrigLog.logInfo("FBNativeAD", "stupid facebook call onError on an valid Ad, ignore!");
            return;
        }
        if (listener != null) {
            if (AdManager.getInstance().tryLoadWithSource(placement, listener, AdManager.AD_SOURCE_FB
            )) {
                TrigLog.logDebug("FBNativeAD", "try next");
                // The other source now serves this caller. Dropping the listener keeps this loader
                // from reporting to it as well.
                listener = null;
            } else {
                listener.onAdResult(false, null);
            }
        }
        // Only the failed ad is detached; the kept nativeAd, if any, stays.
        if (ad != null) {
            ad.a((com.facebook.ads.d) null);
            ad.b();
        }
        if (c != null) {
            TrigLog.logInfo("FBNativeAD", "FBNativeAd[" + ad.i() + "]: onError() " +
                    ",code: " + c.a() + "; msg: " + c.b());
        }
    }

    @Override
    public void b(com.facebook.ads.a_2 aDd) {
        // A clicked ad is dropped so the next loadAd fetches a new one.
        releaseNativeAd();
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    protected Object createAdObject(AdPlacement placement) {
        return getPlacementId(placement);
    }

    @Override
    public void detachListener() {
        super.detachListener();
        releaseNativeAd();
    }

}
