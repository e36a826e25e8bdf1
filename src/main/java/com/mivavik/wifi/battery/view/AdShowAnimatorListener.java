/*
 * Makes the ChargeAd ad container visible as soon as its fade-in starts, because initViews leaves
 * it INVISIBLE and the alpha change would otherwise stay hidden.
 */
package com.mivavik.wifi.battery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AdShowAnimatorListener extends AnimatorListenerAdapter {

    final ChargeAd chargeAd;

    AdShowAnimatorListener(ChargeAd chargeAd) {
        this.chargeAd = chargeAd;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        chargeAd.adContainer.setVisibility(View.VISIBLE);
    }
}
