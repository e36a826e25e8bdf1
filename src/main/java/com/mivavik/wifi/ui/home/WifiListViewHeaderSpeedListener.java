/*
 * Receives download and upload speeds and hands them to a SpeedTextUpdater run on the UI thread.
 * Labels are only written there.
 */
package com.mivavik.wifi.ui.home;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.wificonsole.SpeedChangeListener;

class WifiListViewHeaderSpeedListener implements SpeedChangeListener {
    final WifiListViewHeader header;

    WifiListViewHeaderSpeedListener(WifiListViewHeader header) {
        this.header = header;
    }

    @Override
    public void onSpeedChanged(long download, long upload) {
        // The updater takes upload before download, the reverse of this callback's parameter
        // order; the arguments are swapped to match.
        WMApplication.getInstance().runOnUiThread(new SpeedTextUpdater(this, upload, download));
    }
}
