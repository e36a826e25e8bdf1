/*
 * Runnable posted by the controller constructor to start the first system-scan refresh.
 */
package com.mivavik.wifi.wificonsole;

class EnableListTask implements Runnable {
    final WifiController controller;

    EnableListTask(WifiController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.refresh(true);
    }
}
