/*
 * Sends default-background taps to the fallback entry, which calls ResultBannerAd.onAdClicked back
 * with its own type.
 */
package com.mivavik.wifi.ui.ad;

import android.view.View;

class ResultBannerClickListener implements View.OnClickListener {
    final ResultBannerAd owner;

    ResultBannerClickListener(ResultBannerAd resultBannerAd) {
        this.owner = resultBannerAd;
    }

    @Override
    public void onClick(View v) {
        owner.adInfo.performAction(owner);
    }
}
