/*
 * Reacts only to signal result events. It keeps the reported signal level on the header and, once
 * the signal image exists, sets that level on it as the image level. The other wifi events are
 * ignored.
 */
package com.mivavik.wifi.ui.home;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.wificonsole.WifiEventListener;

class WifiHeaderSignalListener implements WifiEventListener {
    final WifiListViewHeader header;

    WifiHeaderSignalListener(WifiListViewHeader header) {
        this.header = header;
    }

    @Override
    public void onStatusChanged(int i) {

    }

    @Override
    public void onProgress(int i, int i1) {

    }

    @Override
    public void onStageChanged(int i) {

    }

    @Override
    public void onResultChanged(int wifiSignalSimpleLevel) {
        TrigLog.logDebug("WifiListViewHeader", "onWifiCurrentSignalSimpleLevel level = " + wifiSignalSimpleLevel);
        // The level is stored even when the image is still null.
        header.signalLevel = wifiSignalSimpleLevel;
        if (header.signalImage != null) {
            header.signalImage.setImageLevel(wifiSignalSimpleLevel);
        }

    }

    @Override
    public void onErrorChanged(int i) {

    }
}
