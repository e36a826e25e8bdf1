/*
 * Runs on the UI thread to replace the controller's saved and near lists with the lists that
 * refreshWifiList just built. It then calls onFinished on each registered listener.
 */
package com.mivavik.wifi.wificonsole;

import com.mivavik.wifi.toolbox.debug.TrigLog;

import java.util.List;

class UiUpdateTask implements Runnable {
    final WifiController controller;
    final List savedList;
    final List nearList;

    UiUpdateTask(WifiController controller, List savedList, List nearList) {
        this.controller = controller;
        this.savedList = savedList;
        this.nearList = nearList;
    }

    @Override
    public void run() {
        TrigLog.logDebug("WifiController", "ui thread");
        if (controller.savedAps != null || controller.nearApList != null) {
            // Contents are copied into the existing synchronized lists rather than swapping
            // references, so callers already holding the lists from getSavedAps or getNearAps see
            // the new entries.
            controller.savedAps.clear();
            controller.nearApList.clear();
            for (AccessPoint ap : (List<AccessPoint>) savedList) {
                controller.savedAps.add(ap);
            }
            for (AccessPoint ap : (List<AccessPoint>) nearList) {
                controller.nearApList.add(ap);
            }
            if (controller.listeners != null && controller.listeners.size() > 0) {
                for (WifiConnectListener listener : controller.listeners) {
                    listener.onFinished();
                }
            }
        }
    }
}
