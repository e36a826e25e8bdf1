/*
 * Keeps the latest Wi-Fi speed-test result, a status and a rate, and passes it to registered
 * SignalLevelListener objects. The nested receiver turns speed-test-complete broadcasts into
 * notifyWifiSpeedTestResult calls, which update the fields, persist them while Wi-Fi is connected
 * and notify listeners. At construction the saved result is restored when WifiSecurityCheckManager
 * reports the same network, and cleared otherwise. ConnectionManager event 1003 also resets the
 * result to status 0 and rate 0.
 */
package com.mivavik.wifi.wificonsole;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.utils.WifiListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.text.TextUtils;

public class WifiSpeedTestManager implements WifiListener {

    private final String logTag = "WifiSpeedTestManager";

    private static volatile WifiSpeedTestManager instance;

    private Context context;

    private List<SignalLevelListener> listeners;

    private WifiSpeedTestReceiver speedTestReceiver;

    private int lastStatus;//测速结果状态

    private int lastRate;
    /**
     * Builds the instance once with the application context; constructing it registers the
     * receiver and the connection listener.
     */
    public static WifiSpeedTestManager getInstance() {
        if (instance == null) {
            synchronized (WifiSecurityCheckManager.class) {
                if (instance == null) {
                    instance = new WifiSpeedTestManager(WMApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    private WifiSpeedTestManager(Context context) {
        this.context = context;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mivavik.wifi.action.WIFI_SPEED_TEST_COMPLETE");
        speedTestReceiver = new WifiSpeedTestReceiver(this);
        context.registerReceiver(speedTestReceiver, intentFilter);
        ConnectionManager.getInstance().addListener(this);
        // Runs last because it reads preferences through the stored context and may call
        // notifyWifiSpeedTestResult.
        initSavedSpeedTestStatus();
    }

    @Override
    public void onConnectionChanged(int event, WifiInfo info) {
        TrigLog.logDebug(logTag, "onConnectionStatusChanged event = " + event);
        switch (event) {
            case 1003:
                reset();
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
     * Fields are set before saving so that saveSpeedTestStatus writes the new values. Listeners
     * are iterated over a copy, so a listener can unregister during its callback without a
     * ConcurrentModificationException.
     */
    void notifyWifiSpeedTestResult(int status, int rate) {
        TrigLog.logDebug(logTag, "notifyWifiSpeedTestResult status = " + status + ", rate = " + rate);
        setLastStatus(status);
        setLastRate(rate);
        saveSpeedTestStatus();
        if (listeners != null && listeners.size() > 0) {
            for (SignalLevelListener listener : new ArrayList<SignalLevelListener>(listeners)) {
                listener.onSignalChanged(status, rate);
            }
        }
    }

    private void initSavedSpeedTestStatus() {
        TrigLog.logDebug(logTag, "initSavedSignalStatus");
        boolean isSameWifi = WifiSecurityCheckManager.isSameWifiConnection();
        // When called from the constructor no listener can be registered yet, so this notification
        // only stores the restored values and re-saves them if connected.
        if (isSameWifi) {
            lastStatus = PreferenceUtils.getPreference(context,
                    "wifi_last_speed_test_status", 0);
            lastRate = PreferenceUtils.getPreference(context,
                    "wifi_last_speed_test_value", 0);
            TrigLog.logDebug(logTag, "lastSpeedTestStatus = " + lastStatus +
                    ", lastSpeedTestRate = " + lastRate);
            notifyWifiSpeedTestResult(lastStatus, lastRate);
        } else {
            PreferenceUtils.putPreference(context,
                    "wifi_last_speed_test_status", 0);
            PreferenceUtils.putPreference(context,
                    "wifi_last_speed_test_value", 0);
            // reset notifies as well, so the cleared values are also saved again while connected.
            reset();
        }
    }

    private void setLastStatus(int lastStatus) {
        this.lastStatus = lastStatus;
    }

    private void saveSpeedTestStatus() {
        // Writes only while connected, and refreshes WifiSecurityCheckManager's connection record
        // so that the next start's isSameWifiConnection check can match.
        if (ConnectionManager.getInstance().isWifiConnected()) {
            TrigLog.logDebug(logTag, "saveSpeedTestStatus, " +
                    "mLastSpeedTestStatus = " + lastStatus +
                    ", mLastSpeedTestRate = " + lastRate);
            WifiSecurityCheckManager.saveLastConnectSuccessStartTime();
            WifiSecurityCheckManager.saveLastConnectSuccessSsid();
            PreferenceUtils.putPreference(context,
                    "wifi_last_speed_test_status", lastStatus);
            PreferenceUtils.putPreference(context,
                    "wifi_last_speed_test_value", lastRate);
        }
    }

    private void reset() {
        TrigLog.logDebug(logTag, "reset");
        lastStatus = 0;
        lastRate = 0;
        notifyWifiSpeedTestResult(lastStatus, lastRate);
    }

    /**
     * 检测结果。
     */
    public int getLastStatus() {
        return lastStatus;
    }

    public int getLastRate() {
        return lastRate;
    }

    public void setLastRate(int lastRate) {
        this.lastRate = lastRate;
    }

    public void registerListener(SignalLevelListener listener) {
        TrigLog.logDebug(logTag, "registerListener");
        if (listeners == null)
            listeners = Collections.synchronizedList(new ArrayList<SignalLevelListener>());
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void unRegisterListener(SignalLevelListener listener) {
        TrigLog.logDebug(logTag, "unRegisterListener");
        if (listeners != null)
            listeners.remove(listener);
    }

    /**
     * wifi速度检测广播接收者
     */
    public static class WifiSpeedTestReceiver extends BroadcastReceiver {
        final WifiSpeedTestManager manager;

        public WifiSpeedTestReceiver(WifiSpeedTestManager manager) {
            this.manager = manager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null)
                return;
            String action = intent.getAction();
            TrigLog.logDebug("WifiSpeedTestManager", "WifiSpeedTestReceiver getAction = " + intent.toString());
            if (TextUtils.equals("com.mivavik.wifi.action.WIFI_SPEED_TEST_COMPLETE", action)) {
                // -1 marks a missing extra for both status and rate.
                int status = intent.getIntExtra("key_speed_test_status", -1);
                int rate = intent.getIntExtra("key_speed_test_value", -1);
                // Status 1 is forwarded with rate 0 whatever the extra holds; status 2 needs a
                // rate to be present; any other status is ignored.
                if (status == 1) {
                    manager.notifyWifiSpeedTestResult(1, 0);
                } else if (rate != -1 && status == 2) {
                    manager.notifyWifiSpeedTestResult(2, rate);
                }
            }
        }
    }
}
