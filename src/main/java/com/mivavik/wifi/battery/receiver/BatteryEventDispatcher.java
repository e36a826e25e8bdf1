/*
 * Base for the receiver's dispatchers: holds the listener list that each subclass walks in its own
 * dispatch.
 */
package com.mivavik.wifi.battery.receiver;

import android.content.Intent;

import com.mivavik.wifi.toolbox.debug.DebugLog;

import java.util.ArrayList;
import java.util.List;

public abstract class BatteryEventDispatcher {
    private static final String tag = BatteryEventDispatcher.class.getSimpleName();
    /**
     * Null is ignored but duplicates are kept, so a listener added twice is called twice; adding
     * or removing from inside a callback makes the for-each loops throw
     * ConcurrentModificationException.
     */
    List<StatusListener> listeners = new ArrayList<>();

    public abstract void dispatch(Intent intent);

    public void addListener(StatusListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
            DebugLog.logDebug(tag, "mStatusChangeListeners:" + this.listeners.size());
        }
    }

    public void removeListener(StatusListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
            DebugLog.logDebug(tag, "mStatusChangeListeners:" + this.listeners.size());
        }
    }
}
