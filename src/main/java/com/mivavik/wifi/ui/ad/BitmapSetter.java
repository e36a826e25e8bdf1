/*
 * Runnable that puts a downloaded bitmap into a ResultBannerAd, reaching the view through its
 * image listener's owner field.
 */
package com.mivavik.wifi.ui.ad;

import android.graphics.Bitmap;

import com.mivavik.wifi.ads.AdManager;

class BitmapSetter implements Runnable {
    final Bitmap bitmap;
    final ResultBannerImageListener owner;

    BitmapSetter(ResultBannerImageListener resultBannerImageListener, Bitmap bitmap) {
        this.owner = resultBannerImageListener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null bigImage means initViews never ran, so the bitmap is dropped; otherwise AdManager
        // attaches its view, the container is shown, loaded is set, and onImageShown fires last.
        if (owner.owner.bigImage != null) {
            owner.owner.bigImage.setImageBitmap(bitmap);
            AdManager.getInstance().attachView(owner.owner.adType, owner.owner.adContainer);
            owner.owner.showContent();
            owner.owner.loaded = true;
            if (owner.owner.loadListener != null) owner.owner.loadListener.onImageShown();
        }
    }
}
