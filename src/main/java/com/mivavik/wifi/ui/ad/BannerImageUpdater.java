/*
 * Posted to the UI thread by BannerImageListener. It puts the loaded bitmap into the banner,
 * attaches the ad view for the banner's ad type, starts the show animation, marks the banner
 * loaded and reports the image shown.
 */
package com.mivavik.wifi.ui.ad;

import android.graphics.Bitmap;
import android.view.View;

import com.mivavik.wifi.ads.AdManager;

class BannerImageUpdater implements Runnable {
    final Bitmap bitmap;
    
    final BannerImageListener owner;
    
    BannerImageUpdater(BannerImageListener pOwner, Bitmap bmp) {
        owner = pOwner;
        bitmap = bmp;
    }
    
    @Override
    public void run() {
        // If bigImage is null nothing happens: the bitmap is dropped and loaded keeps its old
        // value.
        if (owner.owner.bigImage != null) {
            owner.owner.bigImage.setImageBitmap(bitmap);
            // fbIcon is shown only for position 0 and hidden for any other position.
            if (owner.position != 0) {
                owner.owner.fbIcon.setVisibility(View.GONE);
            } else {
                owner.owner.fbIcon.setVisibility(View.VISIBLE);
            }
            AdManager.getInstance().attachView(owner.owner.adType, owner.owner.adContainer);
            owner.owner.startAnimation();
            owner.owner.loaded = true;
            if (owner.owner.loadListener != null) {
                owner.owner.loadListener.onAdImageShown();
            }
        }
    }
}
