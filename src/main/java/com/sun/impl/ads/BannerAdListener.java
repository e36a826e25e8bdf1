/*
 * Adapter that forwards each banner callback to the caller's listener unchanged, except that a
 * finished load reports the SunBannerAd itself rather than whatever object the banner passed up.
 */
package com.sun.impl.ads;

import com.sun.AdError;
import com.sun.IAdListener;
import com.sun.SunBannerAd;

final class BannerAdListener implements IAdListener {
    private IAdListener listener;
    private SunBannerAd banner;
    BannerAdListener(IAdListener listener, SunBannerAd ad) {
        this.listener = listener;
        this.banner = ad;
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
     * The argument is ignored; the caller always receives the banner this adapter was created
     * with.
     */
    @Override
    public final void onAdLoadFinish(Object o) {
        this.listener.onAdLoadFinish(this.banner);
    }

    @Override
    public final void onAdShowed() {
        this.listener.onAdShowed();
    }
}
