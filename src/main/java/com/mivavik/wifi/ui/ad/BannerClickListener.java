/*
 * Forwards a tap on the banner to the owner's current AdInfo, which performs the ad's action and
 * receives the banner as its argument.
 */
package com.mivavik.wifi.ui.ad;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final ShortcutBannerAd owner;
    
    BannerClickListener(ShortcutBannerAd pOwner) {
        owner = pOwner;
    }
    
    @Override
    public void onClick(View v) {
        owner.adInfo.performAction(owner);
    }
}
