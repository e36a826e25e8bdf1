/*
 * Click listener on the default background; it passes the click to the pooled ad's performAction,
 * with the ChargeAd as the AdActionListener.
 */
package com.mivavik.wifi.battery.view;

import android.view.View;

class ChargeAdClickListener implements View.OnClickListener {

    final ChargeAd chargeAd;

    ChargeAdClickListener(ChargeAd chargeAd) {
        this.chargeAd = chargeAd;
    }

    @Override
    public void onClick(View v) {
        chargeAd.adItem.performAction(chargeAd);
    }
}
