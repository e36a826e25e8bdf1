/*
 * Volley image callback that puts a downloaded bitmap into the second slot of the pull-to-refresh
 * layout's pull drawables and passes null for the first slot. LoadingImageListener fills the first
 * slot in the same way.
 */
package com.mivavik.wifi.ui.home;

import android.graphics.drawable.BitmapDrawable;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.handmark.pulltorefresh.library.ILoadingLayout;

class FinishImageListener implements ImageListener {
    final HomeWifiView view;
    final ILoadingLayout layout;

    FinishImageListener(HomeWifiView view, ILoadingLayout layout) {
        this.view = view;
        this.layout = layout;
    }

    @Override
    public void onResponse(ImageContainer container, boolean isImmediate) {
        TrigLog.logDebug("HomeWifiView", "materials load pull_refersh_finish success bitmap = "
                + container.getBitmap());
        // Nothing is set when there is no layout or no bitmap, as with Volley's immediate response
        // for an image that is not cached yet.
        if (layout != null && container.getBitmap() != null) {
            layout.setPullDrawable(null,
                    new BitmapDrawable(view.getResources(), container
                            .getBitmap()));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
};
