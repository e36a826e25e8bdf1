package com.mivavik.wifi.wificonsole;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 (4 s after the service starts, 1 s after its task is removed): restart the float
 * window if it should be showing and is not.
 */
class MonitorMessageHandler implements Handler.Callback {
    final WifiMonitorService service;

    MonitorMessageHandler(WifiMonitorService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            service.checkFloatWindow();
            return true;
        }
        return false;
    }
}
