/*
 * Runnable for a failed dig: calls updateFromScan with no list, so listeners are notified with a
 * free count of zero.
 */
package com.mivavik.wifi.wificonsole;

class RefreshTask implements Runnable {
    final ControllerCallback callback;
    final boolean flag;

    RefreshTask(ControllerCallback callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void run() {
        callback.controller.updateFromScan(null, flag);
    }
}
