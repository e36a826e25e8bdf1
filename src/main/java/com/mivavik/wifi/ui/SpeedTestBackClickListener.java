/*
 * Sends a tap on the speed test screen's back button to the activity's onBackPressed handling.
 */
package com.mivavik.wifi.ui;

import android.view.View;

class SpeedTestBackClickListener implements View.OnClickListener {
    final SpeedTestActivity activity;

    SpeedTestBackClickListener(SpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
