/*
 * Runs one ping connectivity check per start cycle and passes its outcome to weakly held
 * listeners. start registers this singleton with WifiPingManager and begins a check unless one is
 * already pending. onPingResult clears the pending flag, fans the result out and unregisters, so
 * another start call is needed for the next check. Listeners are stored as weak references; one
 * that nothing else holds can be collected and is then dropped from the list.
 */
package com.mivavik.wifi.toolbox.notify;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.wificonsole.PingResultListener;
import com.mivavik.wifi.wificonsole.WifiPingManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 通过Ping检测网络连通，并将结果回调给注册的WifiStateListener
 */
public class WifiStateNotifier implements PingResultListener {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile WifiStateNotifier instance;

    /**
     * True from start until the ping result arrives, so repeated start calls in between do not
     * register twice.
     */
    private boolean registered = false;

    /**
     * May hold cleared references until the next notifyListeners or addListener scan removes them.
     */
    private List<WeakReference<WifiStateListener>> listeners;

    private WifiStateNotifier() {
        listeners = new ArrayList<>();
    }

    public static WifiStateNotifier getInstance() {
        if (instance == null) {
            synchronized (WifiStateNotifier.class) {
                if (instance == null) {
                    instance = new WifiStateNotifier();
                }
            }
        }
        return instance;
    }

    private synchronized void notifyListeners(boolean isConnected) {
        TrigLog.logStep();
        // 0: 连通, 1: 不通
        int isConnectedInt = isConnected ? 0 : 1;
        WifiStateListener listener;
        Iterator<WeakReference<WifiStateListener>> itr = listeners.iterator();
        while (itr.hasNext()) {
            listener = itr.next().get();
            if (listener != null) {
                // Every listener gets the same netId 1 and prestate 0; only the middle argument
                // depends on the ping result.
                listener.onStateChanged(1, isConnectedInt, 0);
            } else if (listener == null) {
                synchronized ("LOCK_LISTENER") {
                    itr.remove();
                }
            }
        }
    }

    /**
     * The listener is added before the check starts, so a result delivered as soon as the check
     * begins still reaches this object.
     */
    private void register() {
        WifiPingManager.getInstance().addPingListener(this);
        WifiPingManager.getInstance().startPingCheck();
    }

    /**
     * A null listener is ignored. An object already present is matched by identity and not added
     * twice. Cleared entries met during the scan are removed through the iterator, which avoids a
     * ConcurrentModificationException.
     */
    public synchronized void addListener(WifiStateListener listener) {
        if (listener != null) {
            Iterator<WeakReference<WifiStateListener>> itr = listeners.iterator();
            WifiStateListener sl;
            while (itr.hasNext()) {
                sl = itr.next().get();
                if (sl != null) {
                    if (sl == listener) {
                        return;
                    }
                } else if (sl == null) {
                    synchronized ("LOCK_LISTENER") {
                        itr.remove();
                    }
                }
            }

            synchronized ("LOCK_LISTENER") {
                listeners.add(new WeakReference<>(listener));
            }
        }
    }

    @Override
    public void onPingResult(boolean success) {
        // The flag is cleared before the listeners run, so a start call made after this point
        // begins a new check.
        registered = false;
        notifyListeners(success);
        WifiPingManager.getInstance().removePingListener(this);
    }

    public synchronized void start() {
        TrigLog.logEnter();
        if (!registered) {
            registered = true;
            register();
        }
    }

}
