/*
 * Click listener that passes a view click to the activity's onBackPressed, so the view acts like
 * the system back key.
 */
package com.mivavik.wifi.ui;

import android.view.View;

class BlackListBackListener implements View.OnClickListener {
    final BlackListActivity activity;

    BlackListBackListener(BlackListActivity blackListActivity) {
        activity = blackListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
