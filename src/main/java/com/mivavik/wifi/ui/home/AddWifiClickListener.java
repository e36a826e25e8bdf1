/*
 * Click handler for the add-wifi row that asks the home view, through the adapter, to show its
 * confirmation dialog.
 */
package com.mivavik.wifi.ui.home;

import android.view.View;

class AddWifiClickListener implements View.OnClickListener {
    final HomeListAdapter adapter;

    AddWifiClickListener(HomeListAdapter _adapter) {
        adapter = _adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.homeView.showDigConfirm();
    }
}
