/*
 * Share click handler: it toggles HomeActivity's sliding menu, shows the share fragment, then
 * records an "adclick"/"share_cli" event with AnalyticsTracker.
 */
package com.mivavik.wifi.ui;

import android.view.View;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.sdk.AnalyticsTracker;

class HomeShareClickListener implements View.OnClickListener{
    final HomeActivity activity;

    HomeShareClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.slidingMenu.toggle();
        this.activity.showShareFragment();
        AnalyticsTracker.trackEvent(WMApplication.getInstance(), "adclick", "share_cli");
    }
}
