/*
 * Runnable that passes one accepted scan result to the controller's refreshWifiList on an executor
 * thread.
 */
package com.mivavik.wifi.wificonsole;

import java.util.List;

class ApScanTask implements Runnable {
    final ApScanListener listener;
    final List list;

    ApScanTask(ApScanListener listener, List list) {
        this.listener = listener;
        this.list = list;
    }

    @Override
    public void run() {
        listener.controller.refreshWifiList(list);
    }
}
