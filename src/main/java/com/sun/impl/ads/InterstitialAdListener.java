/*
 * Adapter handed to SunInterstitialAd by AdManager.loadAd: clicks, closes, errors and shows pass
 * straight through to the caller's listener, while a finished load reports the interstitial object
 * this adapter holds instead of the value it was given.
 */
package com.sun.impl.ads;

import com.sun.AdError;
import com.sun.IAdListener;
import com.sun.SunInterstitialAd;

final class InterstitialAdListener implements IAdListener {
    private IAdListener listener;
    private SunInterstitialAd interstitialAd;
    InterstitialAdListener(IAdListener listener, SunInterstitialAd ad) {
        this.listener = listener;
        this.interstitialAd = ad;
    }

    @Override
    public final void onAdClicked() {
        this.listener.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }

    @Override
    public final void onAdError(AdError error) {
        this.listener.onAdError(error);
    }

    /**
     * Whatever object arrives is dropped, so callers can cast the result to SunInterstitialAd.
     */
    @Override
    public final void onAdLoadFinish(Object o) {
        this.listener.onAdLoadFinish(this.interstitialAd);
    }

    @Override
    public final void onAdShowed() {
        this.listener.onAdShowed();
    }
}
