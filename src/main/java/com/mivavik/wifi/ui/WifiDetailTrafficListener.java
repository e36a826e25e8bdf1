/*
 * Refreshes the detail screen's upload and download icons whenever the security check status
 * changes; the new level itself is ignored.
 */
package com.mivavik.wifi.ui;

import com.mivavik.wifi.wificonsole.SecurityCheckListener;

class WifiDetailTrafficListener implements SecurityCheckListener {
    final WifiDetailActivity activity;

    WifiDetailTrafficListener(WifiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecurityStatusChanged(int currentSecurityLevel) {
        activity.updateTrafficIcons();
    }
}
