/*
 * Routes digger callbacks onto the executor. A result list is merged through ApInfosTask. An error
 * runs updateFromScan with no list through RefreshTask and keeps the system-scan flag.
 */
package com.mivavik.wifi.wificonsole;

import com.mivavik.wifi.wificonsole.fetcher.APInfo;
import com.mivavik.wifi.utils.ThreadUtils;

import java.util.List;

class ControllerCallback implements WifiDigCallback {
    final WifiController controller;

    ControllerCallback(WifiController controller) {
        this.controller = controller;
    }

    @Override
    public void onDigError(int error, boolean isSystemScan) {
        ThreadUtils.getExecutor().execute(new RefreshTask(this, isSystemScan));
    }

    @Override
    public void onDigResult(List<APInfo> infos) {
        ThreadUtils.getExecutor().execute(new ApInfosTask(this, infos));
    }
}
