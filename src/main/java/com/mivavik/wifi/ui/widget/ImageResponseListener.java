/*
 * Volley image callback for a custom network image view. An error shows the view's error image,
 * and a response shows its bitmap or else the default image. When cacheEnabled is set, an
 * immediate response is reposted through the view's message queue and handled again as
 * non-immediate.
 */
package com.mivavik.wifi.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

class ImageResponseListener implements ImageListener {
    final CustomNetworkImageView view;
    final boolean cacheEnabled;

    ImageResponseListener(CustomNetworkImageView view, boolean cacheEnabled) {
        this.view = view;
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (view.errorImageResId != 0) {
            view.setImageResource(view.errorImageResId);
        }
    }

    @Override
    public void onResponse(ImageContainer response, boolean immediate) {
        // The reposted task calls back with immediate false, so the second pass skips this branch
        // and cannot loop.
        if (immediate && cacheEnabled) {
            view.post(new ImageResponseTask(this, response));
        } else if (response.getBitmap() != null) {
            view.setImageBitmap(response.getBitmap());
        } else if (view.defaultImageResId != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(),
                    view.defaultImageResId);
            view.setImageBitmap(bitmap);
        }
    }
}
