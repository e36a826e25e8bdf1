/*
 * Makes the ad container visible as soon as the show animation starts, so the animated content is
 * on screen from its first frame.
 */
package com.mivavik.wifi.ui.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class BannerShowAnimatorListener extends AnimatorListenerAdapter {
    
    final ShortcutBannerAd owner;
    
    BannerShowAnimatorListener(ShortcutBannerAd pOwner) {
        owner = pOwner;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.adContainer.setVisibility(View.VISIBLE);
    };
}
