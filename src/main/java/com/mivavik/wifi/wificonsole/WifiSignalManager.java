/*
 * Tracks the connected network's signal strength and turns raw RSSI broadcasts into stepwise
 * notifications for registered WifiEventListener objects. The nested receiver drives the flow: for
 * each RSSI change it updates the current access point and records a baseline percentage once per
 * connection. It then tests, in order, for a first reading, a drop from the baseline, a fall below
 * a fixed threshold, and a change large enough to schedule a delayed refresh task. A boost-success
 * broadcast moves the state to boosted and may switch off further boost prompts, which is
 * persisted so it survives a restart on the same network. Connection events from ConnectionManager
 * either capture the baseline or clear all per-connection state.
 */
package com.mivavik.wifi.wificonsole;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.utils.WifiListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.text.TextUtils;
import com.mivavik.wifi.utils.ThreadUtils;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton; its constructor registers the broadcast receiver and the connection
 * listener, so the first getInstance call starts monitoring.
 */
public class WifiSignalManager implements WifiListener {

    private final String logTag = "WifiSignalManager";

    private static volatile WifiSignalManager instance;
    /**
     * Coarse level from the latest RSSI report; -1 means not known yet, which makes getSimpleLevel
     * query WifiManager instead.
     */
    private int simpleLevel;
    /**
     * WiFi信号状态: 0 正常, 1 信号下降, 2 低于阈值, 3 补强成功
     */
    private int status;

    private Context context;

    /**
     * Baseline percentage for the current connection, set once from the current access point while
     * it is -1; drops are measured against it.
     */
    private int firstSignalPercent;
    /**
     * Reference percentage; -1 marks that no reading has been handled since the last reset, so the
     * next RSSI broadcast is treated as the first one. Package-visible so the receiver can compare
     * new readings with it.
     */
    int currentSignalPercent;
    /**
     * afterValue of the last boost broadcast, returned by getSignalLevel while status is 3.
     */
    private int boostValue;

    private WifiSignalChangeReceiver signalChangeReceiver;

    private List<WifiEventListener> listeners;

    /**
     * Set when a drop or low-signal event is reported, so that the following boost result can
     * decide whether to turn prompting off.
     */
    private boolean waitingForBoost = false;
    /**
     * When false, the receiver skips both the falling check and the below-threshold check.
     */
    boolean needSignalBoostPrompt = true;

    /**
     * Time in ms of the last reported drop; 0 after a reset, so the first qualifying drop always
     * passes the interval test.
     */
    private long lastFallingCheckTime;
    /**
     * Double-checked locking on the volatile field builds a single instance bound to the
     * application context.
     */
    public static WifiSignalManager getInstance() {
        if (instance == null) {
            synchronized (WifiSignalManager.class) {
                if (instance == null) {
                    instance = new WifiSignalManager(WMApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    private WifiSignalManager(Context context) {
        this.context = context;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction("com.mivavik.wifi.action.SIGNAL_BOOST_SUCCESS");
        signalChangeReceiver = new WifiSignalChangeReceiver(this);
        context.registerReceiver(signalChangeReceiver, intentFilter);
        ConnectionManager.getInstance().addListener(this);
        // Must run after the context is stored; without it the fields keep Java's default 0
        // instead of -1, and the -1 checks that detect a first reading and capture the baseline
        // would never fire.
        initSavedSignalStatus();
    }

    @Override
    public void onConnectionChanged(int event, WifiInfo info) {
        TrigLog.logDebug(logTag, "onConnectionStatusChanged event = " + event);
        // Event 1002 captures the baseline; event 1003 clears all per-connection state, including
        // the prompt flag. Other events are ignored.
        switch (event) {
            case 1002:
                saveFirstSignalPercent();
                break;
            case 1003:
                resetParams();
                break;
        }
    }

    @Override
    public void onSignalChanged(int signalLevel) {
    }

    @Override
    public void onStateChanged(int state) {

    }

    /**
     * Runs on every accepted RSSI broadcast before any percentage check: it stores the coarse
     * level and passes it to each listener through onResultChanged.
     */
    final void reportRealTimeSignalSimpleLevel(int signalSimpleLevel) {
        TrigLog.logDebug(logTag, "reportRealTimeSignalSimpleLevel signalSimpleLevel = " +
                signalSimpleLevel);
        this.setSimpleLevel(signalSimpleLevel);
        if (listeners != null && listeners.size() > 0) {
            for (WifiEventListener listener : listeners) {
                listener.onResultChanged(signalSimpleLevel);
            }
        }
    }

    void processSignalBoost(int beforeValue, int afterValue) {
        TrigLog.logDebug(logTag, "processSignalBoost beforeValue = " + beforeValue +
                ", afterValue = " + afterValue);
        // A boost result always switches to status 3, so getSignalLevel returns the boosted value
        // until a later report changes the status.
        this.setStatus(3);
        boostValue = afterValue;
        // Only a boost that follows a drop or low-signal report can change the prompt flag. With
        // the default low threshold of 60, a boost ending at 55 sets the flag to false, so later
        // drops raise no prompt; a boost ending at 72 leaves it on.
        if (waitingForBoost) {
            waitingForBoost = false;
            if (afterValue < getSingleTipLowThreshold()) {
                needSignalBoostPrompt = false;
                saveSignalStatus();
            }
        }
        if (listeners != null && listeners.size() > 0) {
            for (WifiEventListener listener : listeners) {
                listener.onProgress(beforeValue, afterValue);
            }
        }
    }

    /**
     * Sets status 0, takes the percentage as the new reference and clears any pending boost;
     * listeners receive the value through onErrorChanged.
     */
    final void reportSignalPercentNormal(int signalPercent) {
        TrigLog.logDebug(logTag, "reportSignalPercentNormal signalPercent = " + signalPercent);
        setStatus(0);
        setCurrentSignalPercent(signalPercent);
        waitingForBoost = false;
        if (listeners != null && listeners.size() > 0) {
            for (WifiEventListener listener : listeners) {
                listener.onErrorChanged(signalPercent);
            }
        }
    }

    final void saveFirstSignalPercent() {
        // Keeps the first captured value until a reset; if there is no current access point the
        // baseline stays -1 and a later call retries.
        if (firstSignalPercent == -1) {
            AccessPoint currentAp = WifiController.getInstance().getCurrentAp();
            if (currentAp != null) {
                TrigLog.logDebug(logTag, "saveFirstSignalPercent, " +
                                "mFirstSignalPercent = " + firstSignalPercent);
                firstSignalPercent = currentAp.signalPercent;
            }
        }
    }

    final boolean isFirstSignalPercent(int signalPercent) {
        // Only the first reading after a reset passes this test; it becomes the reference through
        // reportSignalPercentNormal.
        if (currentSignalPercent == -1) {
            TrigLog.logDebug(logTag, "isFirstSignalPercent signalPercent = " + signalPercent +
                            ", mCurrentSignalPercent = " + currentSignalPercent);
            reportSignalPercentNormal(signalPercent);
            return true;
        }
        return false;
    }

    /**
     * Minimum time between two reported drops, in minutes (default 30), converted to ms below.
     */
    private int getSingleTipReduceThresholdInterval() {
        return PreferenceUtils.getPreference(context,
                        "single_tip_reduce_threshold_interval", 30);
    }

    /**
     * Required drop below the baseline, in percentage points (default 20).
     */
    private int getSingleTipReduceThreshold() {
        return PreferenceUtils.getPreference(context,
                        "single_tip_reduce_threshold", 20);
    }

    /**
     * With the defaults, a baseline of 80 and a reading of 55 differ by 25 > 20; if the last drop
     * was reported 40 minutes ago (40 > 30), it fires, sets status 1 and stamps the time. A
     * reading of 62 (a difference of 18), or a second drop 10 minutes later, returns false.
     */
    final boolean isSignalFalling(int signalPercent) {
        long now = System.currentTimeMillis();
        if (((firstSignalPercent - signalPercent) > getSingleTipReduceThreshold()) &&
                (Math.abs(lastFallingCheckTime - now) >
                        getSingleTipReduceThresholdInterval() * 60000L)) {
            TrigLog.logDebug(logTag, "isSignalFalling currentSignalPercent = " + signalPercent +
                            ", mFirstSignalPercent = " + firstSignalPercent + ", fallingValue = " +
                            getSingleTipReduceThreshold());
            lastFallingCheckTime = now;
            setStatus(1);
            setCurrentSignalPercent(signalPercent);
            waitingForBoost = true;
            if (listeners != null && listeners.size() > 0) {
                for (WifiEventListener listener : listeners) {
                    listener.onStatusChanged(signalPercent);
                }
            }
            return true;
        }
        return false;
    }

    private int getSingleTipLowThreshold() {
        return PreferenceUtils.getPreference(context,
                        "single_tip_low_threshold", 60);
    }

    final boolean isSignalBelowThreshold(int signalPercent) {
        // Unlike the drop check this has no time limit, so every reading under the threshold is
        // reported again while prompting stays on.
        if (signalPercent < getSingleTipLowThreshold()) {
            TrigLog.logDebug(logTag, "isSignalBelowThreshold currentSignalPercent = " +
                            signalPercent + ", belowThreshold = " + getSingleTipLowThreshold());
            setStatus(2);
            setCurrentSignalPercent(signalPercent);
            waitingForBoost = true;
            if (listeners != null && listeners.size() > 0) {
                for (WifiEventListener listener : listeners) {
                    listener.onStageChanged(signalPercent);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Change in percentage points from the reference (default 5) that makes the receiver schedule
     * a refresh task.
     */
    final int getSingleRefreshThreshold() {
        return PreferenceUtils.getPreference(context,
                        "single_REFRESH_threshold", 5);
    }

    private void saveSignalStatus() {
        // Persists only while connected, and refreshes WifiSecurityCheckManager's connection
        // record, which initSavedSignalStatus later checks through isSameWifiConnection.
        if (ConnectionManager.getInstance().isWifiConnected()) {
            TrigLog.logDebug(logTag, "saveSignalStatus, mIsNeedSignalBoostPrompt = " +
                    needSignalBoostPrompt);
            WifiSecurityCheckManager.saveLastConnectSuccessStartTime();
            WifiSecurityCheckManager.saveLastConnectSuccessSsid();
            PreferenceUtils.putPreference(context,
                    "is_need_signal_boost_prompt", needSignalBoostPrompt);
        }
    }

    private void initSavedSignalStatus() {
        TrigLog.logDebug(logTag, "initSavedSignalStatus");
        boolean isSameWifi = WifiSecurityCheckManager.isSameWifiConnection();
        // On the same network the saved prompt flag is restored and everything else is reset as
        // resetParams does; on another network the flag is stored as true and resetParams runs.
        if (isSameWifi) {
            needSignalBoostPrompt = PreferenceUtils.getPreference(context,
                    "is_need_signal_boost_prompt", true);
            status = 0;
            firstSignalPercent = -1;
            simpleLevel = -1;
            currentSignalPercent = -1;
            boostValue = -1;
            waitingForBoost = false;
            lastFallingCheckTime = 0;
            TrigLog.logDebug(logTag, "lastIsNeedSignalBoostPrompt = " + needSignalBoostPrompt);
        } else {
            PreferenceUtils.putPreference(context,
                    "is_need_signal_boost_prompt", true);
            resetParams();
        }
    }

    private void resetParams() {
        TrigLog.logDebug(logTag, "resetParams");
        status = 0;
        firstSignalPercent = -1;
        simpleLevel = -1;
        currentSignalPercent = -1;
        boostValue = -1;
        waitingForBoost = false;
        needSignalBoostPrompt = true;
        lastFallingCheckTime = 0;
    }

    /**
     * 获取WiFi信号状态。
     */
    public int getStatus() {
        return status;
    }

    public void registerListener(WifiEventListener listener) {
        TrigLog.logDebug(logTag, "registerListener");
        if (listeners == null)
            listeners = Collections.synchronizedList(new ArrayList<WifiEventListener>());
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void unRegisterListener(WifiEventListener listener) {
        TrigLog.logDebug(logTag, "unRegisterListener");
        if (listeners != null)
            listeners.remove(listener);
    }


    ScheduledFuture scheduledTask = null;


    private void setStatus(int status) {
        this.status = status;
    }

    private void setCurrentSignalPercent(int currentSignalPercent) {
        this.currentSignalPercent = currentSignalPercent;
    }

    private void setSimpleLevel(int simpleLevel) {
        this.simpleLevel = simpleLevel;
    }

    /**
     * While status is 3 the boost value is returned. Otherwise the cached percentage is used, or
     * the RSSI is read from WifiManager and mapped by calculateSignalLevel to 0..99 and cached.
     * Without connection info it returns 0 and caches nothing.
     */
    public int getSignalLevel() {
        if (status == 3) {
            return boostValue;
        } else {
            if (currentSignalPercent == -1) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    return 0;
                } else {
                    int rssi = wifiInfo.getRssi();
                    currentSignalPercent = WifiManager.calculateSignalLevel(rssi, 100);
                    return currentSignalPercent;
                }
            } else {
                return currentSignalPercent;
            }
        }
    }

    /**
     * Same lazy scheme with four buckets: calculateSignalLevel(rssi, 4) yields 0..3 and is cached
     * until the next report or reset.
     */
    public int getSimpleLevel() {
        if (simpleLevel == -1) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return 0;
            } else {
                int rssi = wifiInfo.getRssi();
                simpleLevel = WifiManager.calculateSignalLevel(rssi, 4);
                return simpleLevel;
            }
        } else {
            return simpleLevel;
        }
    }

    public static class WifiSignalChangeReceiver extends BroadcastReceiver {
        final WifiSignalManager manager;

        public WifiSignalChangeReceiver(WifiSignalManager manager) {
            this.manager = manager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null)
                return;
            String action = intent.getAction();
            TrigLog.logDebug("WifiSignalManager", "WifiSignalChangeReceiver getAction = " + intent.toString());
            if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
                int newRssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, 0);
                AccessPoint accessPoint = WifiController.getInstance().getCurrentAp();
                // EXTRA_NEW_RSSI defaults to 0, so a missing extra and a zero RSSI are both
                // dropped, as is a broadcast that arrives with no current access point.
                if (newRssi == 0 || accessPoint == null) {
                    return;
                }
                accessPoint.updateSignal(newRssi);
                manager.saveFirstSignalPercent();
                manager.reportRealTimeSignalSimpleLevel(accessPoint.signalSimpleLevel);
                int signalPercent = accessPoint.signalPercent;
                TrigLog.logDebug("WifiSignalManager", "WifiSignalChangeReceiver currentSignalPercent = " + signalPercent);
                // A first reading only becomes the reference, so no drop or threshold check runs
                // against a missing reference.
                boolean isFirstSignalChange = manager.isFirstSignalPercent(signalPercent);
                if (isFirstSignalChange) {
                    return;
                }
                // The && short-circuit keeps the side-effecting checks from running while
                // prompting is off. Falling is tested before below-threshold, so one broadcast
                // triggers at most one of them.
                if (manager.needSignalBoostPrompt && manager.isSignalFalling(signalPercent)) {
                    return;
                }
                if (manager.needSignalBoostPrompt && manager.isSignalBelowThreshold(signalPercent)) {
                    return;
                }
                // With the default of 5, a reference of 70 and a reading of 76 differ by 6, so any
                // pending task is cancelled and a new one is scheduled 1000 ms later; a reading of
                // 74 schedules nothing. Cancelling first means that readings arriving within a
                // second leave only the latest task pending.
                if (Math.abs(signalPercent - manager.currentSignalPercent) > manager.getSingleRefreshThreshold()) {
                    if (manager.scheduledTask != null) {
                        manager.scheduledTask.cancel(true);
                    }
                    manager.scheduledTask = ThreadUtils.getExecutor().schedule(new SignalChangeTask(this, signalPercent),  1000, TimeUnit.MILLISECONDS);
                }

            } else if (TextUtils.equals("com.mivavik.wifi.action.SIGNAL_BOOST_SUCCESS", action)) {
                int beforeValue = intent.getIntExtra("key_signal_boost_before_value", -1);
                int afterValue = intent.getIntExtra("key_signal_boost_after_value", -1);
                // The -1 defaults mark missing extras; both values must be present for the boost
                // to be processed.
                if (beforeValue != -1 && afterValue != -1)
                    manager.processSignalBoost(beforeValue, afterValue);
            }
        }
    }
}
