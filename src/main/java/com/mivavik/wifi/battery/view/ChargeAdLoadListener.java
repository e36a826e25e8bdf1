/*
 * Receives AdManager results for ChargeAd. A successful result with data starts loadAd, and a
 * failure is only logged.
 */
package com.mivavik.wifi.battery.view;

import android.view.View;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.ads.AdInfo;
import com.mivavik.wifi.ads.AdListener;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.toolbox.debug.TrigLog;

class ChargeAdLoadListener implements AdListener {

    final ChargeAd chargeAd;

    ChargeAdLoadListener(ChargeAd chargeAd) {
        this.chargeAd = chargeAd;
    }

    @Override
    public void onAdResult(boolean result, AdInfo data) {
        if (result && data != null) {
            chargeAd.loadAd(data);
        } else {
            TrigLog.logDebug("ChargeAd", "ad laod fial");
        }
    }

    @Override
    public void onAdClicked() {
        AnalyticsTracker.trackEvent(WMApplication.getContext(), "adclick", "screen_cli");
        // When the network ad is clicked, the default background comes back fully opaque and the
        // container is hidden, then a new ad is requested. setAlpha(1) is needed because the
        // reveal fade left the background at alpha 0.
        if (chargeAd.adContainer != null) {
            chargeAd.defaultBg.setVisibility(View.VISIBLE);
            chargeAd.defaultBg.setAlpha(1.0f);
            chargeAd.adContainer.setVisibility(View.INVISIBLE);
            chargeAd.requestAd();
        }
    }
}
