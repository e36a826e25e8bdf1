/*
 * Finishes the given ProxyActivity when run, ignoring anything the finish call throws.
 */
package com.mivavik.wifi.ui;

class ProxyFinishRunnable implements Runnable {
    final ProxyActivity activity;

    ProxyFinishRunnable(ProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.finish();
        } catch (Throwable e) {
            //ignore
        }
    }
}
