/*
 * Hides the banner's default background once the hide animation has finished, so the placeholder
 * stays on screen for the whole animation.
 */
package com.mivavik.wifi.ui.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class BannerHideAnimatorListener extends AnimatorListenerAdapter {
    final ShortcutBannerAd owner;
    
    BannerHideAnimatorListener(ShortcutBannerAd pOwner) {
        owner = pOwner;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.defaultBg.setVisibility(View.INVISIBLE);
    }
}
