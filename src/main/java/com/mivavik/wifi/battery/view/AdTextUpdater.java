/*
 * A Runnable that ChargeAd.loadAd posts to the UI thread; it copies an ad's title, description and
 * call-to-action into the ChargeAd text views.
 */
package com.mivavik.wifi.battery.view;

import com.mivavik.wifi.ads.AdInfo;

class AdTextUpdater implements Runnable {

    final ChargeAd chargeAd;
    final AdInfo adData;

    AdTextUpdater(ChargeAd chargeAd, AdInfo adData) {
        this.chargeAd = chargeAd;
        this.adData = adData;
    }

    @Override
    public void run() {
        // headline is null until initViews runs after inflation. The other two views are found in
        // the same step, so this one check covers all three.
        if (chargeAd.headline != null) {
            chargeAd.headline.setText(adData.getTitle());
            chargeAd.description.setText(adData.getDescription());
            chargeAd.action.setText(adData.getCallToAction());
        }
    }
}
