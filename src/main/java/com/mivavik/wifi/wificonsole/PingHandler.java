/*
 * Main-looper handler that moves a WifiPingManager check between its stages. A failed or timed-out
 * ping stage starts the HTTP stage. A ping success, an HTTP result or an HTTP timeout stores the
 * outcome and notifies the ping listeners, so listener calls always run on the main thread. The
 * timeout cases set the stage's finished flag themselves, because no result path has set it when
 * they fire.
 */
package com.mivavik.wifi.wificonsole;

import static com.mivavik.wifi.wificonsole.WifiPingManager.MSG_HTTP_CONNECT_COMPLETE_FAILED;
import static com.mivavik.wifi.wificonsole.WifiPingManager.MSG_HTTP_CONNECT_COMPLETE_SUCCESS;
import static com.mivavik.wifi.wificonsole.WifiPingManager.MSG_HTTP_CONNECT_TIMEOUT;
import static com.mivavik.wifi.wificonsole.WifiPingManager.MSG_PING_COMPLETE_FAILED;
import static com.mivavik.wifi.wificonsole.WifiPingManager.MSG_PING_COMPLETE_SUCCESS;
import static com.mivavik.wifi.wificonsole.WifiPingManager.MSG_PING_TIMEOUT;
import static com.mivavik.wifi.wificonsole.WifiPingManager.TAG;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivavik.wifi.toolbox.debug.TrigLog;

class PingHandler extends Handler {
    final WifiPingManager pingManager;

    PingHandler(WifiPingManager manager, Looper loop) {
        super(loop);
        pingManager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        TrigLog.logEnter();
        switch (msg.what) {
        case MSG_PING_TIMEOUT:
            TrigLog.logDebug(TAG, "msg = MSG_PING_TIMEOUT");
            // Late PingHostTask results see this flag and are dropped, and ping processes still
            // running are killed before the HTTP stage begins.
            pingManager.pingFinished = true;
            pingManager.destroyPingProcesses();
            pingManager.startHttpConnectCheck();
            break;

        case MSG_PING_COMPLETE_FAILED:
            // all pings failed, fall back to the HTTP check
            TrigLog.logDebug(TAG, "msg = MSG_PING_COMPLETE_FAILED");
            // notifyPingComplete has already set pingFinished and killed the ping processes before
            // it sent this message.
            pingManager.startHttpConnectCheck();
            break;

        case MSG_PING_COMPLETE_SUCCESS:
            TrigLog.logDebug(TAG, "msg = MSG_PING_COMPLETE_SUCCESS");
            // notify the host ping check result here
            pingManager.setPingSuccess(true);
            pingManager.notifyPingListeners();
            break;

        case MSG_HTTP_CONNECT_TIMEOUT:
            TrigLog.logDebug(TAG, "msg = MSG_HTTP_CONNECT_TIMEOUT");
            // Marks the HTTP stage over so late HttpConnectTask results are dropped, and reports
            // the whole check as failed.
            pingManager.httpFinished = true;
            pingManager.setPingSuccess(false);
            pingManager.notifyPingListeners();
            break;

        case MSG_HTTP_CONNECT_COMPLETE_FAILED:
            // both the ping and the HTTP check failed
            TrigLog.logDebug(TAG, "msg = MSG_HTTP_CONNECT_COMPLETE_FAILED");
            pingManager.setPingSuccess(false);
            pingManager.notifyPingListeners();
            break;

        case MSG_HTTP_CONNECT_COMPLETE_SUCCESS:
            TrigLog.logDebug(TAG, "msg = MSG_HTTP_CONNECT_COMPLETE_SUCCESS");
            // notify the http check result here
            pingManager.setPingSuccess(true);
            pingManager.notifyPingListeners();
            break;

        default:
            // Unknown codes are only logged.
            TrigLog.logDebug(TAG, "msg = " + msg.what);
            break;
        }
    }
}
