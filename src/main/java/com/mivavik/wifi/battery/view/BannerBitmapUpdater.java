/*
 * Runs on the UI thread once the banner image has downloaded. It shows the bitmap, hands the ad
 * container to AdManager for the placement, records a screen_show event and starts the cross-fade
 * from the default background to the ad.
 */
package com.mivavik.wifi.battery.view;

import android.graphics.Bitmap;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.ads.AdManager;
import com.mivavik.wifi.sdk.AnalyticsTracker;

class BannerBitmapUpdater implements Runnable {
    final BannerImageListener owner;
    final Bitmap bitmap;

    BannerBitmapUpdater(BannerImageListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // bannerImage is null if the layout was never inflated, and then nothing is shown,
        // attached or tracked.
        if (owner.chargeAd.bannerImage != null) {
            owner.chargeAd.bannerImage.setImageBitmap(bitmap);
            AdManager.getInstance().attachView(owner.chargeAd.placement, owner.chargeAd.adContainer);
            AnalyticsTracker.trackEvent(WMApplication.getContext(), "adclick", "screen_show");
            owner.chargeAd.playRevealAnimation();
        }
    }
}
