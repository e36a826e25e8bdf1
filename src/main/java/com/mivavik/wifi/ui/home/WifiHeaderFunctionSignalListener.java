/*
 * Turns signal manager events into a status code on the header panel, then re-renders the panel.
 * onErrorChanged sets 0, onStatusChanged 1, onStageChanged 2 and onProgress 3. Each also stores
 * the event's number as the displayed value. In WifiListViewHeaderFunction, 1 and 2 give the red
 * drop or poor warnings, 3 gives the blue increase icon and 0 shows no icon.
 */
package com.mivavik.wifi.ui.home;

import com.mivavik.wifi.wificonsole.WifiEventListener;

class WifiHeaderFunctionSignalListener implements WifiEventListener {
    final WifiListViewHeaderFunction function;

    WifiHeaderFunctionSignalListener(WifiListViewHeaderFunction function) {
        this.function = function;
    }

    @Override
    public void onStatusChanged(int i) {
        function.currentSignalStatus = 1;
        function.currentSignalValue = i;
        function.showWifiStatusByPriority();
    }

    @Override
    public void onProgress(int i, int i1) {
        // For progress, the second argument becomes the shown value and the first is ignored.
        function.currentSignalStatus = 3;
        function.currentSignalValue = i1;
        function.showWifiStatusByPriority();
    }

    @Override
    public void onStageChanged(int i) {
        function.currentSignalStatus = 2;
        function.currentSignalValue = i;
        function.showWifiStatusByPriority();
    }

    /**
     * Result events carry no status here and leave the panel unchanged.
     */
    @Override
    public void onResultChanged(int signalPoor) {
    }

    @Override
    public void onErrorChanged(int prev) {
        function.currentSignalStatus = 0;
        function.currentSignalValue = prev;
        function.showWifiStatusByPriority();
    }
}
