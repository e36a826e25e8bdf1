/*
 * Adapts the native ad's SunAdListener callbacks to the caller's IAdListener: clicks, shows and
 * errors map to their IAdListener names, and success reports the SunNativeAd itself. There is no
 * close callback to forward.
 */
package com.sun.impl.ads;

import com.sun.Ad;
import com.sun.AdError;
import com.sun.IAdListener;
import com.sun.SunAdListener;
import com.sun.SunNativeAd;

import java.util.List;

final class NativeAdListener implements SunAdListener {
    private IAdListener listener;
    private SunNativeAd nativeAd;
    NativeAdListener(IAdListener listener, SunNativeAd ad) {
        this.listener = listener;
        this.nativeAd = ad;
    }

    @Override
    public final void onAdClick() {
        this.listener.onAdClicked();
    }

    @Override
    public final void onAdError(AdError error) {
        this.listener.onAdError(error);
    }

    /**
     * Intentionally empty, so the caller learns of failures only through onAdError.
     */
    @Override
    public final void onAdFail() {
    }

    @Override
    public final void onAdShow() {
        this.listener.onAdShowed();
    }

    /**
     * The list of loaded ads is not passed on; only the native ad object reaches the caller.
     */
    @Override
    public final void onAdSuccess(List<Ad> list) {
        this.listener.onAdLoadFinish(this.nativeAd);
    }
}
