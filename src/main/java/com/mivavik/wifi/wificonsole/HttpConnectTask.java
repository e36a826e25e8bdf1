/*
 * Worker-thread task for one URL of the HTTP stage. Unless WifiPingManager has already ended that
 * stage, it runs the blocking isHttpConnectOk fetch and passes the outcome and the URL to
 * onHttpConnectResult.
 */
package com.mivavik.wifi.wificonsole;

import static com.mivavik.wifi.wificonsole.WifiPingManager.TAG;

import com.mivavik.wifi.toolbox.debug.TrigLog;

class HttpConnectTask implements Runnable {
    final WifiPingManager manager;
    final String url;

    HttpConnectTask(WifiPingManager mgr, String u) {
        manager = mgr;
        url = u;
    }

    public void run() {
        // The flag may already be set by another URL's success, by the last failure or by the
        // timeout.
        if (manager.getHttpFinished()) {
            TrigLog.logError(TAG, "httpConnectDetect should NEVER be here!!!!, url = " + url);
        } else {
            boolean result = manager.isHttpConnectOk(url);
            manager.onHttpConnectResult(result, url);
        }
    }
}
