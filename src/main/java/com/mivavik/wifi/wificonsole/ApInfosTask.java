/*
 * Runnable that passes one dig result list to the controller's updateFromScan on an executor
 * thread, flagged as not coming from a system scan.
 */
package com.mivavik.wifi.wificonsole;

import com.mivavik.wifi.wificonsole.fetcher.APInfo;

import java.util.List;

class ApInfosTask implements Runnable {
    final ControllerCallback callback;
    final List<APInfo> infos;

    ApInfosTask(ControllerCallback callback, List<APInfo> infos) {
        this.callback = callback;
        this.infos = infos;
    }

    @Override
    public void run() {
        callback.controller.updateFromScan(infos, false);
    }
}
