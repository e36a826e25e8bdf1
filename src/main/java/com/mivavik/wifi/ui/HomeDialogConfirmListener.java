/*
 * Dialog click callback that makes HomeActivity toggle Wi-Fi when the dialog button is pressed.
 */
package com.mivavik.wifi.ui;

import android.view.View;

import com.mivavik.wifi.ui.dialog.ClickCallback;

class HomeDialogConfirmListener implements ClickCallback {
    final HomeActivity activity;

    HomeDialogConfirmListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleWifi();
    }
}
