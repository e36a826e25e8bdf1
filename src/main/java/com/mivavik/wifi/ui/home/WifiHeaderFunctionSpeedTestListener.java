/*
 * Stores the speed test's rate argument as the panel's speed status and its level argument as the
 * shown value, then re-renders the panel. A status of 0 or 1 shows "N/A".
 */
package com.mivavik.wifi.ui.home;

import com.mivavik.wifi.wificonsole.SignalLevelListener;

class WifiHeaderFunctionSpeedTestListener implements SignalLevelListener {
    final WifiListViewHeaderFunction function;

    WifiHeaderFunctionSpeedTestListener(WifiListViewHeaderFunction function) {
        this.function = function;
    }

    @Override
    public void onSignalChanged(int rate, int level) {
        function.currentSpeedTestStatus = rate;
        function.currentSpeedTestValue = level;
        function.showWifiStatusByPriority();
    }
}
