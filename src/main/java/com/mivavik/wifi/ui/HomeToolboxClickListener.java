/*
 * Click handler that reports an analytics event through UbcEvents and then starts ToolboxActivity
 * from HomeActivity via Utility.startActivityByClass.
 */
package com.mivavik.wifi.ui;

import android.view.View;

import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.utils.Utility;

class HomeToolboxClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeToolboxClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void onClick(View view) {
        UbcEvents.reportEvent010105();
        Utility.startActivityByClass(activity, ToolboxActivity.class);
    }
}
