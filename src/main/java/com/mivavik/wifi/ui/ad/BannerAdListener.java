/*
 * Handles ad-provider events for a ShortcutBannerAd by changing the owner's fields directly. A
 * successful result with a non-null AdInfo notifies the owner's load listener and then passes the
 * ad to ShortcutBannerAd.bindLoadedAd. A failed or null result is only logged.
 */
package com.mivavik.wifi.ui.ad;

import android.view.View;

import com.mivavik.wifi.ads.AdInfo;
import com.mivavik.wifi.ads.AdListener;
import com.mivavik.wifi.toolbox.debug.TrigLog;

class BannerAdListener implements AdListener {
    final ShortcutBannerAd owner;
    
    BannerAdListener(ShortcutBannerAd pOwner) {
        owner = pOwner;
    }
    
    /**
     * A click is reported to the load listener as onAdFailed. The banner then drops back to its
     * fully opaque default background with the ad container hidden, and a fresh ad is requested at
     * once.
     */
    @Override
    public void onAdClicked() {
        if (owner.loadListener != null) {
            owner.loadListener.onAdFailed();
        }
        owner.loaded = false;
        owner.defaultBg.setVisibility(View.VISIBLE);
        owner.defaultBg.setAlpha(1.0f);
        owner.adContainer.setVisibility(View.INVISIBLE);
        owner.loadAd();
    }
    
    @Override
    public void onAdResult(boolean isSuccess, final AdInfo adInfo) {
        if (isSuccess && adInfo != null) {
            TrigLog.logDebug("HomeBannerAd", "home ad laod sucess");
            if (owner.loadListener != null) {
                owner.loadListener.onAdLoaded();
            }
            ShortcutBannerAd.bindLoadedAd(owner, adInfo);
        } else {
            TrigLog.logDebug("HomeBannerAd", "home ad laod fial");
        }
    }
}
