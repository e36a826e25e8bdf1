/*
 * Receives the banner image from a Volley ImageLoader. When the response carries a bitmap, it
 * posts a BannerImageUpdater to the UI thread, which also receives the stored position.
 */
package com.mivavik.wifi.ui.ad;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivavik.wifi.toolbox.TaskRunner;
import com.mivavik.wifi.toolbox.debug.TrigLog;

class BannerImageListener implements ImageLoader.ImageListener {
    
    final int position;
    
    final ShortcutBannerAd owner;
    
    BannerImageListener(ShortcutBannerAd pOwner, int pPos) {
        owner = pOwner;
        position = pPos;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
    
    }
    
    @Override
    public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
        if (response != null) {
            TrigLog.logDebug("HomeBannerAd", "banner img loader sucess");
            final Bitmap bitmap = response.getBitmap();
            // Volley's ImageLoader can call onResponse immediately with a null bitmap while the
            // request is still running, so only a response that holds a real bitmap triggers the
            // update.
            if (bitmap != null) {
                TaskRunner.runOnUiThread(new BannerImageUpdater(this, bitmap));
            }
        }
    }
}
