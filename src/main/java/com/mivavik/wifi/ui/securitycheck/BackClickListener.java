/*
 * Handles the title bar's left button by passing the click to the security check screen's
 * onBackPressed, so it acts like the system back key.
 */
package com.mivavik.wifi.ui.securitycheck;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SecurityCheckActivity activity;

    BackClickListener(SecurityCheckActivity arg) {
        activity = arg;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
