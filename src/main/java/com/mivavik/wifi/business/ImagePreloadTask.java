package com.mivavik.wifi.business;

import com.mivavik.wifi.WMApplication;

/**
 * Preloads one splash image into the app image cache unless it is already there.
 */
class ImagePreloadTask implements Runnable {
    final String url;
    final BusinessManager owner;

    ImagePreloadTask(BusinessManager business, String url) {
        this.owner = business;
        this.url = url;
    }

    @Override
    public void run() {
        // The 0, 0 size must match between isCached and get so both use the same cache key.
        if (!WMApplication.getInstance().imageLoader.isCached(url, 0, 0)) {
            WMApplication.getInstance().imageLoader.get(url, new ImagePreloadListener(this), 0, 0);
        }
    }
}
