/*
 * Receives the Volley image response for a ChargeAd banner and, when a bitmap is present, posts a
 * BannerBitmapUpdater to the UI thread. Errors are ignored, so the default background stays in
 * place.
 */
package com.mivavik.wifi.battery.view;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivavik.wifi.toolbox.TaskRunner;
import com.mivavik.wifi.toolbox.debug.TrigLog;

class BannerImageListener implements ImageLoader.ImageListener {
    final ChargeAd chargeAd;

    BannerImageListener(ChargeAd chargeAd) {
        this.chargeAd = chargeAd;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        if (response != null) {
            TrigLog.logDebug("ChargeAd", "banner img loader sucess");
            Bitmap mBitmap = response.getBitmap();
            // Volley can call onResponse first with an immediate container whose bitmap is null
            // while the request is still running. Only a real bitmap moves on to the UI update.
            if (mBitmap != null) {
                TaskRunner.runOnUiThread(new BannerBitmapUpdater(this, mBitmap));
            }
        }
    }
}
