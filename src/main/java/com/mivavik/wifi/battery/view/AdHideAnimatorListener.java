/*
 * Marks the ChargeAd default background invisible when its fade-out from playRevealAnimation ends,
 * so the fully transparent background stops receiving clicks.
 */
package com.mivavik.wifi.battery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AdHideAnimatorListener extends AnimatorListenerAdapter {

    final ChargeAd chargeAd;

    AdHideAnimatorListener(ChargeAd chargeAd) {
        this.chargeAd = chargeAd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        chargeAd.defaultBg.setVisibility(View.INVISIBLE);
    }
}
