/*
 * Dialog click callback that does nothing, so a button given this callback takes no action of its
 * own.
 */
package com.mivavik.wifi.ui;

import android.view.View;

import com.mivavik.wifi.ui.dialog.ClickCallback;

class HotspotNoOpDialogListener implements ClickCallback {
    final HotspotActivity activity;

    HotspotNoOpDialogListener(HotspotActivity hotspotactivity) {
        activity = hotspotactivity;
    }

    @Override
    public void onClick(View v) {
    }
}
