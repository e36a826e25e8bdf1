/*
 * Security-check listener that refreshes the wifi list header whenever the security status
 * changes; it does not use the status value itself.
 */
package com.mivavik.wifi.ui.home;

import com.mivavik.wifi.wificonsole.SecurityCheckListener;

class HeaderStateListener implements SecurityCheckListener  {
    final WifiListViewHeader header;

    HeaderStateListener(WifiListViewHeader _header) {
        header = _header;
    }

    @Override
    public void onSecurityStatusChanged(int status) {
        header.refreshSecurityState();
    }
}
