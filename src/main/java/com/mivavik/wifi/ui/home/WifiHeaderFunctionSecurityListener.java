/*
 * Stores each new security status on the header panel and re-renders it, so the warning tip and
 * security button follow the latest check.
 */
package com.mivavik.wifi.ui.home;

import com.mivavik.wifi.wificonsole.SecurityCheckListener;

class WifiHeaderFunctionSecurityListener implements SecurityCheckListener {
    final WifiListViewHeaderFunction function;

    WifiHeaderFunctionSecurityListener(WifiListViewHeaderFunction function) {
        this.function = function;
    }

    @Override
    public void onSecurityStatusChanged(int status) {
        function.currentSecurityStatus = status;
        function.showWifiStatusByPriority();
    }
}
