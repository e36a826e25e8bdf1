/*
 * Passes a view click to HotspotActivity.onBackPressed, matching the system back key.
 */
package com.mivavik.wifi.ui;

import android.view.View;

class HotspotBackListener implements View.OnClickListener {
    final HotspotActivity activity;

    HotspotBackListener(HotspotActivity hotspotactivity) {
        activity = hotspotactivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
