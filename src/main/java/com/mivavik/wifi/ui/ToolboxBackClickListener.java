/*
 * Sends a tap on the toolbox screen's back button to the activity's onBackPressed handling.
 */
package com.mivavik.wifi.ui;

import android.view.View;

class ToolboxBackClickListener implements View.OnClickListener {
    final ToolboxActivity activity;

    ToolboxBackClickListener(ToolboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
