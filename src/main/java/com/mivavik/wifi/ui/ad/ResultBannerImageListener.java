/*
 * Receives the Volley result for a ResultBannerAd's image and posts a BitmapSetter to apply it
 * through TaskRunner.
 */
package com.mivavik.wifi.ui.ad;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivavik.wifi.toolbox.TaskRunner;
import com.mivavik.wifi.toolbox.debug.DebugLog;

class ResultBannerImageListener implements ImageLoader.ImageListener {
    final ResultBannerAd owner;

    ResultBannerImageListener(ResultBannerAd resultBannerAd) {
        this.owner = resultBannerAd;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley calls back once at request time with a null bitmap unless the image is cached,
        // and again when the download ends; only a non-null bitmap is posted.
        if (response != null) {
            DebugLog.logDebug("HomeBannerAd", "banner img loader sucess");
            Bitmap b = response.getBitmap();
            final Bitmap bitmap = b;
            if (bitmap != null) {
                TaskRunner.post(new BitmapSetter(this, bitmap));

            }
        }
    }

    /**
     * Errors leave the banner unchanged.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
