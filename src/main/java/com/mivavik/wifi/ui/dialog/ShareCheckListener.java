/*
 * Reports an event when ConnectInfo's share box is unchecked; checking it reports nothing, and the
 * stored dialog is not read here.
 */
package com.mivavik.wifi.ui.dialog;

import android.widget.CompoundButton;

import com.mivavik.wifi.toolbox.ubc.UbcEvents;

class ShareCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ConnectInfo connectInfo;

    ShareCheckListener(ConnectInfo dialog) {
        this.connectInfo = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(!isChecked) {
            UbcEvents.reportEvent010203();
        }

    }
}
