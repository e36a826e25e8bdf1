/*
 * Sends a tap on the about screen's back button to the activity's onBackPressed handling.
 */
package com.mivavik.wifi.ui;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutBackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
