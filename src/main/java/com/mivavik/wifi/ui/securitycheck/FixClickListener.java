/*
 * Click handler for the fix button on the failed-check view. It asks WifiController to connect to
 * the access point it currently reports, then leaves the screen through the activity's back
 * handling.
 */
package com.mivavik.wifi.ui.securitycheck;

import android.view.View;

import com.mivavik.wifi.wificonsole.WifiController;

class FixClickListener implements View.OnClickListener {
    final SecurityResultListener parent;

    FixClickListener(SecurityResultListener arg) {
        parent = arg;
    }

    @Override
    public void onClick(View v) {
        WifiController.getInstance().connectAp(WifiController.getInstance().getCurrentAp());

        parent.activity.onBackPressed();
    }
}
