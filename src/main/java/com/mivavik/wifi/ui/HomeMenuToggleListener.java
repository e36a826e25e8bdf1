/*
 * Click listener for HomeActivity's menu button: it reports an analytics event through UbcEvents,
 * then opens or closes the sliding menu.
 */
package com.mivavik.wifi.ui;

import android.view.View;

import com.mivavik.wifi.toolbox.ubc.UbcEvents;

class HomeMenuToggleListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeMenuToggleListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void onClick(View view) {
        UbcEvents.reportEvent010104();
        activity.slidingMenu.toggle();
    }
}
