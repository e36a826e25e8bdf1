/*
 * Handles the two buttons of a confirm dialog for one access point. One button connects directly
 * with doConnect. The other opens the password input dialog using the controller's context. The
 * dialog is dismissed after either action.
 */
package com.mivavik.wifi.ui.home;

import com.mivavik.wifi.ui.dialog.ConfirmDialog;
import com.mivavik.wifi.ui.dialog.DialogCallback;
import com.mivavik.wifi.wificonsole.AccessPoint;

class HomeWifiDialogCallback implements DialogCallback {
    final HomeWifiView view;
    final AccessPoint wifiConfig;
    final ConfirmDialog dialog;

    HomeWifiDialogCallback(HomeWifiView view, AccessPoint config, ConfirmDialog dialog) {
        this.view = view;
        this.wifiConfig = config;
        this.dialog = dialog;
    }

    @Override
    public void onDigClicked() {
        view.doConnect(wifiConfig);
        dialog.dismiss();
    }

    @Override
    public void onInputClicked() {
        // The activity from HomeViewController supplies the context, so the new dialog attaches to
        // the same screen.
        view.showConnectDialog(view.viewController.getContext(), wifiConfig);
        dialog.dismiss();
    }
}
