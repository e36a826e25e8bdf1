package com.mivavik.wifi.business;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Nothing to handle: the request fills the cache, and a failed image stays uncached for a later
 * try.
 */
class ImagePreloadListener implements ImageLoader.ImageListener {
    final ImagePreloadTask task;

    ImagePreloadListener(ImagePreloadTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
    }
}
