/*
 * Tracks a Wi-Fi security check status, saves it in preferences and reports it to
 * SecurityCheckListener objects. The singleton registers for connection events, Wi-Fi state
 * changes and ping results. It restores the saved status when the connection matches the last
 * saved one, and it schedules SecurityCheckTask every 30 seconds to start a WifiPingManager check.
 * Ping results set checkReady, Wi-Fi state results set the stored status, and
 * markSecurityCheckDone sets hasDoneSecurityCheck. Each change posts a NotifyStatusTask, which
 * calls getCurrentStatus to combine these three fields into the reported value.
 */
package com.mivavik.wifi.wificonsole;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.notify.WifiStateListener;
import com.mivavik.wifi.toolbox.notify.WifiStateNotifier;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.utils.ThreadUtils;
import com.mivavik.wifi.utils.WifiListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WifiSecurityCheckManager
    implements WifiStateListener, WifiListener, PingResultListener {

    static final String TAG = "WifiSecurityCheckManager";

    private static volatile WifiSecurityCheckManager mInstance;

    private Context context;
    /**
     * Seconds between the end of one periodic check and the start of the next.
     */
    private int checkIntervalSeconds = 30;
    /**
     * 1000 is the value after a reset and the default when nothing has been saved.
     */
    private int securityCheckStatus;
    /**
     * Set by ping results and Wi-Fi state results. When false, getCurrentStatus reports 1003
     * unless the status is 1000 and no check has been done.
     */
    private boolean checkReady;
    private boolean hasDoneSecurityCheck;
    private ScheduledFuture checkFuture;

    /**
     * Package-visible because NotifyStatusTask iterates it directly; created on the first add.
     */
    List<SecurityCheckListener> listeners;

    /**
     * Registers with the three sources before restoring state. Restoring comes before scheduling
     * because the periodic task starts with no delay.
     */
    private WifiSecurityCheckManager(Context applicationCtx) {
        context = applicationCtx;
        // listen for connection events
        ConnectionManager.getInstance().addListener(this);

        WifiStateNotifier.getInstance().addListener(this);
        WifiPingManager.getInstance().addPingListener(this);
        initSavedSecurityCheckStatus();
        scheduleCheckSecurity();
    }

    public static WifiSecurityCheckManager getInstance() {
        if (mInstance == null) {
            synchronized (WifiSecurityCheckManager.class) {
                if (mInstance == null) {
                    mInstance = new WifiSecurityCheckManager(WMApplication.getInstance());
                }
            }
        }
        return mInstance;
    }

    /**
     * Start time saved for the current successful connection, or 0 when none has been saved.
     */
    public static long getConnectSuccessStartTime() {
        String key = "wifi_connect_success_start_time";
        return PreferenceUtils.getPreference(
            WMApplication.getInstance(), key, Long.valueOf(0L)).longValue();
    }

    public static String getConnectSuccessSsid() {
        String key = "wifi_connect_success_ssid";
        return PreferenceUtils.getPreference(
            WMApplication.getInstance(), key, "");
    }

    private void setSecurityCheckStatus(int status) {
        securityCheckStatus = status;
        saveSecurityCheckStatus();
    }

    /**
     * The "last" start time and SSID describe the connection whose status was saved most recently;
     * saveSecurityCheckStatus copies the current pair into them.
     */
    public static long getLastConnectSuccessStartTime() {
        String key = "wifi_last_connect_success_start_time";
        return PreferenceUtils.getPreference(
            WMApplication.getInstance(), key, Long.valueOf(0L)).longValue();
    }

    public static String getLastConnectSuccessSsid() {
        String key = "wifi_last_connect_success_ssid";
        return PreferenceUtils.getPreference(
            WMApplication.getInstance(), key, "");
    }

    /**
     * True only when Wi-Fi is connected, the current and last start times are equal and non-zero,
     * and the current SSID matches both the last saved SSID and the connected one. Example: if the
     * current start time is 5000 and the last one is 4000, the result is false whatever the SSIDs
     * are.
     */
    public static boolean isSameWifiConnection() {
        boolean isSameConnection = false;
        if (ConnectionManager.getInstance().isWifiConnected()) {
            String currentSsid = AutoSleepController.getConnectedSsid();
            long connectWifiStartTime = getConnectSuccessStartTime();
            String connectWifiSsid = getConnectSuccessSsid();
            long lastConnectWifiStartTime = getLastConnectSuccessStartTime();
            String lastConnectWifiSsid = getLastConnectSuccessSsid();
            isSameConnection =
                connectWifiStartTime == lastConnectWifiStartTime &&
                connectWifiStartTime != 0 &&
                TextUtils.equals(connectWifiSsid, lastConnectWifiSsid) &&
                TextUtils.equals(connectWifiSsid, currentSsid);
        }
        TrigLog.logDebug(TAG, "isSameWifiConnection = " + isSameConnection);
        return isSameConnection;
    }

    public static void saveLastConnectSuccessStartTime() {
        String key = "wifi_last_connect_success_start_time";
        PreferenceUtils.putPreference(WMApplication.getInstance(), key, Long.valueOf(getConnectSuccessStartTime()));
    }

    public static void saveLastConnectSuccessSsid() {
        String key = "wifi_last_connect_success_ssid";
        PreferenceUtils.putPreference(WMApplication.getInstance(), key, getConnectSuccessSsid());
    }

    /**
     * On the same connection, it restores the done flag and the status (1000 when missing) and
     * marks the check ready. Otherwise it writes the defaults and resets. When Wi-Fi is connected,
     * the reset's save records this connection as the last one.
     */
    private void initSavedSecurityCheckStatus() {
        TrigLog.logDebug(TAG, "initSavedSecurityCheckStatus");
        if (isSameWifiConnection()) {
            String key = "has_do_security_check";
            hasDoneSecurityCheck = PreferenceUtils.getPreference(
                context, key, Boolean.valueOf(false)).booleanValue();
            key = "wifi_last_security_check_status";
            securityCheckStatus = PreferenceUtils.getPreference(
                context, key, Integer.valueOf(1000)).intValue();
            TrigLog.logDebug(TAG, "lastHasDoSecurityCheck = " + hasDoneSecurityCheck
                + ", lastWifiSecurityCheckStatus = " + securityCheckStatus);
            checkReady = true;
        } else {
            String key = "has_do_security_check";
            PreferenceUtils.putPreference(context, key, Boolean.valueOf(false));
            key = "wifi_last_security_check_status";
            PreferenceUtils.putPreference(context, key, Integer.valueOf(1000));
            resetSecurityCheck();
        }
    }

    /**
     * Writes only while Wi-Fi is connected. It first copies the current start time and SSID into
     * the "last" keys, so isSameWifiConnection matches this connection the next time the manager
     * is created.
     */
    private void saveSecurityCheckStatus() {
        if (ConnectionManager.getInstance().isWifiConnected()) {
            TrigLog.logDebug(TAG, "saveSecurityCheckStatus, mHasDoSecurityCheck = " + hasDoneSecurityCheck
                + ", mCurrentWifiSecurityCheckStatus = " + securityCheckStatus);
            saveLastConnectSuccessStartTime();
            saveLastConnectSuccessSsid();

            String key = "has_do_security_check";
            PreferenceUtils.putPreference(context, key, Boolean.valueOf(hasDoneSecurityCheck));
            key = "wifi_last_security_check_status";
            PreferenceUtils.putPreference(context, key, Integer.valueOf(securityCheckStatus));
        }
    }

    /**
     * Sets status 1000, which is saved through setSecurityCheckStatus, marks the check ready and
     * clears the done flag. Listeners are not notified here.
     */
    private void resetSecurityCheck() {
        TrigLog.logDebug(TAG, "reset");
        setSecurityCheckStatus(1000);
        checkReady = true;
        hasDoneSecurityCheck = false;
    }

    /**
     * Runs SecurityCheckTask at once, then again 30 seconds after each run ends.
     */
    private void scheduleCheckSecurity() {
        TrigLog.logDebug(TAG, "scheduleCheckSecurity");
        checkFuture = ThreadUtils.getExecutor().scheduleWithFixedDelay(
            new SecurityCheckTask(this), 0L, checkIntervalSeconds, TimeUnit.SECONDS);
    }

    /**
     * WifiPingManager ignores this while a check is in flight, so periodic calls and event calls
     * do not start overlapping checks.
     */
    final void checkPingResult() {
        TrigLog.logDebug(TAG, "checkPingResult");
        WifiPingManager.getInstance().startPingCheck();
    }

    /**
     * Hands a NotifyStatusTask to WMApplication.post instead of calling the listeners on the
     * current thread.
     */
    private void notifyStatusListeners() {
        WMApplication.getInstance().post(new NotifyStatusTask(this));
    }

    @Override
    public void onStateChanged(int state) {
        // empty here
    }

    /**
     * Result 0 marks the check ready, and result 1 clears ready and sets 1003. Any other result, 0
     * included, sets 1005 if the current access point's sec_level is 1, and 1001 otherwise.
     * Example: result 0 on an access point with sec_level 2 gives ready with status 1001.
     */
    @Override
    public void onStateChanged(int state, int result, int error) {
        TrigLog.logDebug(TAG, "onProcess result = " + result);

        if (result == 0) {
            checkReady = true;
        }
        AccessPoint currentAP =
            WifiController.getInstance().getCurrentAp();
        if (result == 1) {
            checkReady = false;
            setSecurityCheckStatus(1003);
        } else if (currentAP != null && currentAP.info != null
            && currentAP.info.sec_level == 1) {
            setSecurityCheckStatus(1005);
        } else {
            setSecurityCheckStatus(1001);
        }

        notifyStatusListeners();
    }

    /**
     * Event 1002 starts a ping check and event 1003 resets the status; all other events are
     * ignored.
     */
    @Override
    public void onConnectionChanged(int event, WifiInfo info) {
        TrigLog.logDebug(TAG, "onConnectionStatusChanged event = " + event);
        switch (event) {
            case 1002:
                checkPingResult();
                break;
            case 1003:
                resetSecurityCheck();
                break;
        }
    }

    /**
     * Creates the synchronized list on first use and skips listeners that are already registered.
     */
    public void addSecurityCheckListener(SecurityCheckListener listener) {
        TrigLog.logDebug(TAG, "registerListener");
        if (listeners == null) {
            listeners = Collections.synchronizedList(new ArrayList<SecurityCheckListener>());
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onPingResult(boolean pingOK) {
        checkReady = pingOK;
        notifyStatusListeners();
    }


    @Override
    public void onSignalChanged(int level) {
    }

    public void removeSecurityCheckListener(SecurityCheckListener listener) {
        TrigLog.logDebug(TAG, "unRegisterListener");
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Sets the flag first, so both the posted notification and the save see it.
     */
    public void markSecurityCheckDone() {
        TrigLog.logDebug(TAG, "hasDoSecurityCheck");
        hasDoneSecurityCheck = true;
        notifyStatusListeners();
        saveSecurityCheckStatus();
    }

    /**
     * Starts at 1002. If the status is not 1000 or a check has been done, then not ready gives
     * 1003, ready with a done check gives the stored status, and ready without a done check stays
     * 1002. Examples: 1005, done and ready gives 1005; 1001, not done and ready gives 1002; 1000
     * with no check done gives 1002 whatever checkReady is.
     */
    public int getCurrentStatus() {
        int status = 1002;
        if (securityCheckStatus != 1000 || hasDoneSecurityCheck) {
            if (!checkReady) {
                status = 1003;
            } else if (hasDoneSecurityCheck) {
                status = securityCheckStatus;
            }
        }
        return status;
    }

}
