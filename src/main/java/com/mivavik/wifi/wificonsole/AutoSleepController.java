package com.mivavik.wifi.wificonsole;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.ThreadUtils;
import com.mivavik.wifi.wificonsole.fetcher.APInfo;

import java.util.List;

/**
 * The app's Wi-Fi radio helpers: state, switching (also for the auto-sleep alarms), saved
 * configurations and the connected SSID.
 */
public class AutoSleepController {

    private static final String TAG = "AutoSleepController";

    /** Clicks closer together than this are dropped by canHandleClick. */
    private static final long CLICK_INTERVAL_MS = 800;

    private static long lastClickTime;

    /** Saved configurations, read once and kept until reset. */
    private static List<WifiConfiguration> cachedConfigs;

    static WifiManager wifiManager() {
        return (WifiManager) WMApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
    }

    /** One of WifiManager.WIFI_STATE_*: 0 disabling, 1 disabled, 2 enabling, 3 enabled, 4 unknown. */
    public static int getWifiState() {
        return wifiManager().getWifiState();
    }

    public static boolean isWifiEnabled() {
        return wifiManager().isWifiEnabled();
    }

    public static boolean setWifiEnabled(boolean enabled) {
        TrigLog.logDebug(TAG, "setWifiEnabled " + enabled);
        return wifiManager().setWifiEnabled(enabled);
    }

    /**
     * Switches Wi-Fi on the executor and then posts callback (if any) to the main thread. The
     * auto-sleep alarms turn Wi-Fi off at the start and on at the end through this.
     */
    public static void setAutoSleep(final boolean enabled, final Runnable callback) {
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                setWifiEnabled(enabled);
                if (callback != null) {
                    WMApplication.getInstance().runOnUiThread(callback);
                }
            }
        });
    }

    /** Turns Wi-Fi off when it is on or turning on, else on. */
    public static boolean toggleWifi() {
        int state = getWifiState();
        boolean on = state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_ENABLING;
        return setWifiEnabled(!on);
    }

    /** Debounce for the home panel's button: false for a click soon after the last one. */
    public static synchronized boolean canHandleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** Strips the quotes the platform puts around an SSID; "<unknown ssid>" and null give "". */
    public static String normalize(String ssid) {
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** The SSID of the current connection, unquoted, or "" when there is none. */
    public static String getConnectedSsid() {
        WifiInfo info = wifiManager().getConnectionInfo();
        return info == null ? "" : normalize(info.getSSID());
    }

    /**
     * The saved configuration of this AP (same SSID, and a compatible security), or null.
     * configs null means the cached list of saved networks.
     */
    public static WifiConfiguration findConfiguration(WifiManager manager, APInfo info,
                                                      List<WifiConfiguration> configs) {
        if (info == null || TextUtils.isEmpty(info.ssid)) {
            return null;
        }
        if (configs == null) {
            synchronized (AutoSleepController.class) {
                if (cachedConfigs == null) {
                    cachedConfigs = manager.getConfiguredNetworks();
                }
                configs = cachedConfigs;
            }
        }
        if (configs == null) {
            return null;
        }
        for (WifiConfiguration config : configs) {
            if (info.ssid.equals(normalize(config.SSID))
                    && (info.sec_level == APInfo.SEC_OPEN) == (securityOf(config) == APInfo.SEC_OPEN)) {
                return config;
            }
        }
        return null;
    }

    /** Forgets the cached saved networks and rescans, so the list is rebuilt from scratch. */
    public static void reset() {
        synchronized (AutoSleepController.class) {
            cachedConfigs = null;
        }
        WifiController.getInstance().refresh(true);
    }

    /**
     * Saves a network. sec is the sec_level as text ("1" open, "2" WEP, "3" WPA, "4" EAP).
     * Returns the new network id, or -1.
     */
    public static int addNetwork(WifiManager manager, String sec, String password, String ssid) {
        int level;
        try {
            level = Integer.parseInt(sec);
        } catch (NumberFormatException e) {
            level = APInfo.securityLevel(sec);
        }
        return addNetwork(manager, createConfig(ssid, level, password, null));
    }

    static int addNetwork(WifiManager manager, WifiConfiguration config) {
        if (config == null) {
            return -1;
        }
        int id = manager.addNetwork(config);
        if (id != -1) {
            manager.saveConfiguration();
        }
        synchronized (AutoSleepController.class) {
            cachedConfigs = null;
        }
        return id;
    }

    /** Forgets a saved network, and the cached saved networks that still hold it. */
    static void removeNetwork(WifiManager manager, int networkId) {
        manager.removeNetwork(networkId);
        synchronized (AutoSleepController.class) {
            cachedConfigs = null;
        }
    }

    /**
     * A configuration for an SSID; null when a secured network has no password. identity is the
     * EAP identity, or null.
     */
    static WifiConfiguration createConfig(String ssid, int secLevel, String password, String identity) {
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        switch (secLevel) {
            case APInfo.SEC_OPEN:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case APInfo.SEC_WEP:
                if (TextUtils.isEmpty(password)) {
                    return null;
                }
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                config.wepKeys[0] = isHexWepKey(password) ? password : "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                break;
            case APInfo.SEC_EAP:
                if (TextUtils.isEmpty(password)) {
                    return null;
                }
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
                config.enterpriseConfig.setEapMethod(android.net.wifi.WifiEnterpriseConfig.Eap.PEAP);
                config.enterpriseConfig.setIdentity(identity);
                config.enterpriseConfig.setPassword(password);
                break;
            default:
                if (TextUtils.isEmpty(password)) {
                    return null;
                }
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.preSharedKey = password.length() == 64 && password.matches("[0-9A-Fa-f]+")
                        ? password : "\"" + password + "\"";
                break;
        }
        return config;
    }

    private static boolean isHexWepKey(String key) {
        int len = key.length();
        return (len == 10 || len == 26 || len == 58) && key.matches("[0-9A-Fa-f]+");
    }

    static int securityOf(WifiConfiguration config) {
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return APInfo.SEC_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return APInfo.SEC_EAP;
        }
        if (config.wepKeys != null && config.wepKeys[0] != null) {
            return APInfo.SEC_WEP;
        }
        // A configuration made without key management (as tests and old platforms may) counts
        // as open only when it has no key at all.
        return config.preSharedKey != null ? APInfo.SEC_PSK : APInfo.SEC_OPEN;
    }
}
