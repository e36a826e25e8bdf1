/*
 * Receives scan results and accepts at most one per requested scan: a result is used only while
 * the controller's scanning flag is set and Wi-Fi is enabled. The flag is then cleared and the
 * list is rebuilt off the calling thread.
 */
package com.mivavik.wifi.wificonsole;

import com.mivavik.wifi.utils.ThreadUtils;
import com.mivavik.wifi.wificonsole.fetcher.APInfo;
import com.mivavik.wifi.wificonsole.fetcher.ScanListener;

import java.util.List;

class ApScanListener implements ScanListener {
    final WifiController controller;

    ApScanListener(WifiController controller) {
        this.controller = controller;
    }

    @Override
    public void onScanResult(List<APInfo> infos) {
        if (controller.scanning && AutoSleepController.isWifiEnabled()) {
            controller.scanning = false;
            ThreadUtils.getExecutor().execute(new ApScanTask(this, infos));
        }
    }
}
