/*
 * Runnable posted to the view that replays one stored response into its listener with immediate
 * set to false.
 */
package com.mivavik.wifi.ui.widget;

import com.android.volley.toolbox.ImageLoader.ImageContainer;

class ImageResponseTask implements Runnable {
    final ImageResponseListener owner;
    final ImageContainer container;

    ImageResponseTask(ImageResponseListener owner, ImageContainer container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {
        owner.onResponse(container, false);
    }
}
