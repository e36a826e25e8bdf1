/*
 * Handles AdManager's result for a ResultBannerAd: on success it notifies onAdLoaded and then
 * binds the ad; onAdClicked reverts the view to its fallback and starts a new load.
 */
package com.mivavik.wifi.ui.ad;

import android.view.View;

import com.mivavik.wifi.ads.AdInfo;
import com.mivavik.wifi.ads.AdListener;
import com.mivavik.wifi.toolbox.debug.DebugLog;

class ResultBannerLoadListener implements AdListener {
    final ResultBannerAd owner;

    ResultBannerLoadListener(ResultBannerAd resultBannerAd) {
        this.owner = resultBannerAd;
    }

    @Override
    public void onAdResult(boolean success, final AdInfo adData) {
        // Needs both the success flag and non-null data; otherwise only a debug line is written.
        if (success && adData != null) {
            DebugLog.logDebug("HomeBannerAd", "home ad laod sucess");
            if (owner.loadListener != null) owner.loadListener.onAdLoaded();
            ResultBannerAd.bindLoadedAd(owner, adData);
        } else {
            DebugLog.logDebug("HomeBannerAd", "home ad laod fial");
        }
    }

    @Override
    public void onAdClicked() {
        // A click on the loaded ad is reported as onAdFailed. The view then shows defaultBg at
        // full alpha, hides the container, clears loaded and calls loadAd for a fresh ad.
        if (owner.loadListener != null) owner.loadListener.onAdFailed();
        owner.loaded = false;
        owner.defaultBg.setVisibility(View.VISIBLE);
        owner.defaultBg.setAlpha(1.0f);
        owner.adContainer.setVisibility(View.INVISIBLE);
        owner.loadAd();
    }
}
