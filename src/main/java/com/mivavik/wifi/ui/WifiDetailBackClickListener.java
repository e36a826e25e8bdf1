/*
 * Sends a tap on the detail screen's title bar back button to the activity's onBackPressed
 * handling.
 */
package com.mivavik.wifi.ui;

import android.view.View;

class WifiDetailBackClickListener implements View.OnClickListener {
    final WifiDetailActivity activity;

    WifiDetailBackClickListener(WifiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
