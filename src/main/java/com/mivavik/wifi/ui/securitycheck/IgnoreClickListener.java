package com.mivavik.wifi.ui.securitycheck;

import android.view.View;

import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.WifiController;

/**
 * Asks the current access point to recheck its network status, then leaves the screen like the
 * back key.
 */
class IgnoreClickListener implements View.OnClickListener {
    final SecurityResultListener parent;

    IgnoreClickListener(SecurityResultListener arg) {
        parent = arg;
    }

    @Override
    public void onClick(View v) {
        AccessPoint ap = WifiController.getInstance().getCurrentAp();
        // A rescan may have cleared the current access point meanwhile.
        if (ap != null) {
            ap.checkNetworkStatus();
        }
        parent.activity.onBackPressed();
    }
}
