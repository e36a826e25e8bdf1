/*
 * Adapter used for rectangle banners: every callback is passed unchanged to the caller's listener,
 * except that a finished load reports the SunRectangleBanner held here rather than the object the
 * banner supplied.
 */
package com.sun.impl.ads;

import com.sun.AdError;
import com.sun.IAdListener;
import com.sun.SunRectangleBanner;

final class RectangleBannerListener implements IAdListener {
    private IAdListener listener;
    private SunRectangleBanner rectangleBanner;
    RectangleBannerListener(IAdListener listener, SunRectangleBanner banner) {
        this.listener = listener;
        this.rectangleBanner = banner;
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
     * The incoming argument is ignored; the caller always receives this adapter's own rectangle
     * banner, whatever the banner passed.
     */
    @Override
    public final void onAdLoadFinish(Object o) {
        this.listener.onAdLoadFinish(this.rectangleBanner);
    }

    @Override
    public final void onAdShowed() {
        this.listener.onAdShowed();
    }
}
