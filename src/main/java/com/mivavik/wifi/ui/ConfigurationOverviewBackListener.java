/*
 * Routes a view click to ConfigurationOverviewActivity.onBackPressed, giving that view the same
 * effect as the system back key.
 */
package com.mivavik.wifi.ui;

import android.view.View;

class ConfigurationOverviewBackListener implements View.OnClickListener {
    final ConfigurationOverviewActivity activity;

    ConfigurationOverviewBackListener(ConfigurationOverviewActivity configurationoverviewactivity) {
        activity = configurationoverviewactivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
