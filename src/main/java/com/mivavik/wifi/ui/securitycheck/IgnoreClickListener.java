/*
 * Click handler for the ignore button on the failed-check view. It calls checkNetworkStatus on
 * WifiController's current access point, then closes the screen through the activity's
 * onBackPressed.
 */
package com.mivavik.wifi.ui.securitycheck;

import android.view.View;

import com.mivavik.wifi.wificonsole.WifiController;

class IgnoreClickListener implements View.OnClickListener {
    final SecurityResultListener parent;

    IgnoreClickListener(SecurityResultListener arg) {
        parent = arg;
    }

    @Override
    public void onClick(View v) {
        WifiController.getInstance().getCurrentAp().checkNetworkStatus();
        parent.activity.onBackPressed();
    }
}
