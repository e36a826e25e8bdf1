/*
 * Dialog click callback that closes the home view's dig dialog.
 */
package com.mivavik.wifi.ui.home;

import android.view.View;

import com.mivavik.wifi.ui.dialog.ClickCallback;

class DialogDismissListener implements ClickCallback {
    final HomeWifiView homeView;

    DialogDismissListener(HomeWifiView view) {
        homeView = view;
    }

    @Override
    public void onClick(View view) {
        homeView.digDialog.dismiss();
        // The field is nulled after dismiss so the view no longer holds the closed dialog.
        homeView.digDialog = null;
    }
}
