/*
 * Sends a tap on the Wi-Fi auto-sleep screen's back button to the activity's onBackPressed
 * handling.
 */
package com.mivavik.wifi.ui;

import android.view.View;

class WifiAutoSleepBackClickListener implements View.OnClickListener {
    final WifiAutoSleepActivity activity;

    WifiAutoSleepBackClickListener(WifiAutoSleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
