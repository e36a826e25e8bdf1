package com.mivavik.wifi.ui.home;

import android.view.View;

import com.mivavik.wifi.ui.dialog.ClickCallback;

class DialogDismissListener implements ClickCallback {
    final HomeWifiView homeView;

    DialogDismissListener(HomeWifiView view) {
        homeView = view;
    }

    @Override
    public void onDialogButtonClick(View view) {
        // Assumes a dialog is showing; clearing the field marks none open.
        homeView.currentDialog.dismiss();
        homeView.currentDialog = null;
    }
}
