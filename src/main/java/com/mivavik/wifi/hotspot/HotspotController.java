package com.mivavik.wifi.hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.arcapps.i.R;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.DeviceInfo;
import com.mivavik.wifi.utils.PreferenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's soft AP (tethering hotspot): its state, on/off, configuration, the clients in the
 * ARP table and the hotspot avatar. The soft-AP calls of WifiManager are hidden platform API and
 * are reached by reflection. Listeners are called on the main thread.
 */
public class HotspotController {
    private static final String TAG = "HotspotController";

    public static final int WIFI_AP_STATE_DISABLING = 10;
    public static final int WIFI_AP_STATE_DISABLED = 11;
    public static final int WIFI_AP_STATE_ENABLING = 12;
    public static final int WIFI_AP_STATE_ENABLED = 13;
    public static final String ACTION_WIFI_AP_STATE_CHANGED = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    static final String ACTION_AP_DEVICE_CHANGED = "com.mivavik.wifi.notification.AP_DEVICE_CHANGED";

    /** WPA2 passphrases are 8 to 63 characters. */
    public static final int MIN_PASSWORD_LENGTH = 8;
    public static final int MAX_PASSWORD_LENGTH = 63;

    /** System property naming the ARP table file; the device's is /proc/net/arp. */
    public static final String ARP_TABLE_PROPERTY = "hotspot.arp_table";

    private static final String PREF_ICON_PATH = "hotspot_icon_path";
    private static final String PREF_AVATAR_ID = "hotspot_avatar_id";
    private static final String AVATAR_FILE = "hotspot_avatar.jpg";
    /** Reports wait this long, so a burst of triggers sends once. */
    private static final long UPLOAD_DELAY_MS = 3000;

    private final WifiManager wifiManager;
    private final HotspotConfig config = new HotspotConfig();
    private final List<HotspotListener> listeners = new CopyOnWriteArrayList<HotspotListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<HotspotClientScanResult> clients = new ArrayList<HotspotClientScanResult>();

    /** The hotspot's avatar as shown on the screens; set while config.iconUrl is set. */
    public Bitmap icon;
    /** The avatar last set by setAvatar. */
    public Bitmap avatarBitmap;

    private final Runnable reportTask = new HotspotReportTask(this);
    private final Runnable clientScanTask = new Runnable() {
        @Override
        public void run() {
            scanClients();
        }
    };

    public HotspotController(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
        Context context = WMApplication.getInstance();
        String avatarId = PreferenceUtils.getPreference(context, PREF_AVATAR_ID, "");
        config.avatarId = TextUtils.isEmpty(avatarId) ? null : avatarId;
        String iconPath = PreferenceUtils.getPreference(context, PREF_ICON_PATH, "");
        if (!TextUtils.isEmpty(iconPath) && new File(iconPath).isFile()) {
            icon = BitmapFactory.decodeFile(iconPath);
            if (icon != null) {
                config.iconUrl = iconPath;
            }
        }
        readConfiguration(getApConfiguration());
        IntentFilter filter = new IntentFilter(ACTION_WIFI_AP_STATE_CHANGED);
        filter.addAction(ACTION_AP_DEVICE_CHANGED);
        context.registerReceiver(new ApStateReceiver(), filter);
    }

    /** The current settings; refreshed by scheduleApply and setApConfiguration. */
    public HotspotConfig getHotspotConfig() {
        return config;
    }

    // ---- state and switching ----

    public boolean isApEnabled() {
        Object enabled = invoke("isWifiApEnabled", new Class[0]);
        return enabled instanceof Boolean && (Boolean) enabled;
    }

    /** One of WIFI_AP_STATE_DISABLING..ENABLED (10..13), or 14 when it failed. */
    public int getWifiApState() {
        Object state = invoke("getWifiApState", new Class[0]);
        if (state instanceof Integer) {
            return (Integer) state;
        }
        return isApEnabled() ? WIFI_AP_STATE_ENABLED : WIFI_AP_STATE_DISABLED;
    }

    /**
     * Switches the AP with the stored configuration. Wi-Fi is switched off first, since the radio
     * cannot be a station and an AP at once. The state arrives later as WIFI_AP_STATE_CHANGED.
     */
    public boolean setApEnabled(boolean enable) {
        TrigLog.logDebug(TAG, "setApEnabled " + enable);
        WifiConfiguration apConfig = getApConfiguration();
        if (enable && wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
        Object result = invoke("setWifiApEnabled", new Class[]{WifiConfiguration.class, boolean.class}, apConfig, enable);
        if (result == null) {
            // Newer platforms have no setWifiApEnabled: start and stop the soft AP directly.
            result = enable ? invoke("startSoftAp", new Class[]{WifiConfiguration.class}, apConfig)
                    : invoke("stopSoftAp", new Class[0]);
        }
        return result instanceof Boolean && (Boolean) result;
    }

    /** Switches the AP over; false when the platform refused. */
    public boolean toggleWifiAp() {
        return setApEnabled(!isApEnabled());
    }

    // ---- configuration ----

    /** The stored AP configuration; an open AP with the default name when none is stored. */
    public WifiConfiguration getApConfiguration() {
        Object stored = invoke("getWifiApConfiguration", new Class[0]);
        if (stored instanceof WifiConfiguration) {
            return (WifiConfiguration) stored;
        }
        return buildConfiguration(null, false, null, null);
    }

    /** Stores the configuration for the next start of the AP and takes it into the config. */
    public void setApConfiguration(WifiConfiguration apConfig) {
        Object saved = invoke("setWifiApConfiguration", new Class[]{WifiConfiguration.class}, apConfig);
        TrigLog.logDebug(TAG, "setApConfiguration " + apConfig.SSID + " saved=" + saved);
        readConfiguration(apConfig);
    }

    /**
     * Fills apConfig (a new one when null) with the name and, with withPassword, a WPA2 key. An
     * empty name gives the default name. A password outside 8..63 characters is refused: the
     * configuration keeps its previous security.
     */
    public WifiConfiguration buildConfiguration(WifiConfiguration apConfig, boolean withPassword, String ssid, String password) {
        WifiConfiguration result = apConfig != null ? apConfig : new WifiConfiguration();
        result.SSID = TextUtils.isEmpty(ssid == null ? null : ssid.trim())
                ? WMApplication.getInstance().getString(R.string.hospot_default_name) : ssid.trim();
        if (withPassword && !isValidPassword(password)) {
            TrigLog.logWarn(TAG, "password refused, security kept");
            return result;
        }
        result.allowedKeyManagement.clear();
        result.allowedAuthAlgorithms.clear();
        result.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        if (withPassword) {
            result.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA2_PSK);
            result.preSharedKey = password;
        } else {
            result.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            result.preSharedKey = null;
        }
        return result;
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH
                && password.length() <= MAX_PASSWORD_LENGTH;
    }

    /**
     * Re-reads the AP configuration into the config, and with scanClients also (later, on the main
     * thread) the clients of a running AP.
     */
    public void scheduleApply(boolean scanClients) {
        readConfiguration(getApConfiguration());
        if (scanClients) {
            handler.removeCallbacks(clientScanTask);
            handler.post(clientScanTask);
        }
    }

    /** At the app's start: takes in the device's AP state and, for a running AP, its clients. */
    public void refreshAutoSleep() {
        scheduleApply(isApEnabled());
    }

    private void readConfiguration(WifiConfiguration apConfig) {
        config.ssid = stripQuotes(apConfig.SSID);
        config.name = config.ssid;
        config.password = apConfig.preSharedKey;
        if (apConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)
                || apConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA2_PSK)) {
            config.secLevel = 3;
        } else if (apConfig.wepKeys != null && apConfig.wepKeys[0] != null) {
            config.secLevel = 2;
        } else {
            config.secLevel = 1;
        }
        String mac = DeviceInfo.getInstance().getWifiMacAddress();
        config.bssid = TextUtils.isEmpty(mac) ? null : mac.toLowerCase();
    }

    private static String stripQuotes(String ssid) {
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    // ---- clients ----

    /** The ARP table file the AP's clients are read from: the setting, else the device's. */
    public static String arpTablePath() {
        return System.getProperty(ARP_TABLE_PROPERTY, "/proc/net/arp");
    }

    /** The clients found by the last scan; empty while the AP is off. */
    public List<HotspotClientScanResult> getClientScanResults() {
        return new ArrayList<HotspotClientScanResult>(clients);
    }

    private void scanClients() {
        List<HotspotClientScanResult> found = new ArrayList<HotspotClientScanResult>();
        if (isApEnabled()) {
            Reader reader = null;
            try {
                reader = new FileReader(arpTablePath());
                found = parseArpTable(reader);
            } catch (IOException e) {
                TrigLog.logError(TAG, "ARP table unreadable: " + e);
            } finally {
                closeQuietly(reader);
            }
        }
        clients = found;
        for (HotspotListener listener : listeners) {
            listener.onClientsScanned(getClientScanResults());
        }
    }

    /**
     * Parses an ARP table ("IP address HW type Flags HW address Mask Device"): the rows with a
     * complete entry (flag 0x2) and a real hardware address are the connected devices.
     */
    public static List<HotspotClientScanResult> parseArpTable(Reader table) throws IOException {
        List<HotspotClientScanResult> result = new ArrayList<HotspotClientScanResult>();
        BufferedReader reader = new BufferedReader(table);
        String line;
        while ((line = reader.readLine()) != null) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length < 6 || !fields[3].matches("(?i)([0-9a-f]{2}:){5}[0-9a-f]{2}")
                    || fields[3].equals("00:00:00:00:00:00")) {
                continue;
            }
            int flags;
            try {
                flags = Integer.decode(fields[2]);
            } catch (NumberFormatException e) {
                continue;
            }
            if ((flags & 0x2) != 0) {
                result.add(new HotspotClientScanResult(fields[0], fields[3].toLowerCase(), fields[5], true));
            }
        }
        return result;
    }

    // ---- avatar ----

    /** Records the server id of the uploaded avatar. */
    public void setAvatarId(String id) {
        config.avatarId = id;
        PreferenceUtils.putPreference(WMApplication.getInstance(), PREF_AVATAR_ID, id);
        scheduleUpload();
    }

    /** Takes the cropped image at path as the hotspot avatar and keeps a copy of it. */
    public void setAvatar(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            TrigLog.logError(TAG, "avatar not decodable: " + path);
            return;
        }
        File stored = new File(WMApplication.getInstance().getFilesDir(), AVATAR_FILE);
        if (copyFile(new File(path), stored)) {
            config.iconUrl = stored.getAbsolutePath();
            PreferenceUtils.putPreference(WMApplication.getInstance(), PREF_ICON_PATH, config.iconUrl);
        } else {
            config.iconUrl = path;
        }
        avatarBitmap = bitmap;
        icon = bitmap;
    }

    private static boolean copyFile(File from, File to) {
        if (from.getAbsoluteFile().equals(to.getAbsoluteFile())) {
            return true;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            TrigLog.logError(TAG, "avatar copy failed: " + e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    // ---- reports ----

    /** Sends the hotspot info and the recorded hotspot sessions to the server, a little later. */
    public void scheduleUpload() {
        handler.removeCallbacks(reportTask);
        handler.postDelayed(reportTask, UPLOAD_DELAY_MS);
    }

    // ---- listeners ----

    public void addListener(HotspotListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(HotspotListener listener) {
        listeners.remove(listener);
    }

    /** The device's AP state and client-count broadcasts. */
    private class ApStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_AP_DEVICE_CHANGED.equals(intent.getAction())) {
                scanClients();
                return;
            }
            int state = intent.getIntExtra("wifi_state", WIFI_AP_STATE_DISABLED);
            TrigLog.logDebug(TAG, "AP state " + state);
            if (state == WIFI_AP_STATE_ENABLED || state == WIFI_AP_STATE_DISABLED) {
                readConfiguration(getApConfiguration());
                scanClients();
                for (HotspotListener listener : listeners) {
                    listener.onApStatusChanged();
                }
                if (state == WIFI_AP_STATE_DISABLED) {
                    // The session that just ended is being recorded: report it.
                    scheduleUpload();
                }
            }
        }
    }

    // ---- platform calls ----

    /** Calls a WifiManager method by name; null when it is missing or fails. */
    private Object invoke(String name, Class<?>[] types, Object... args) {
        try {
            Method method = WifiManager.class.getMethod(name, types);
            return method.invoke(wifiManager, args);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (Exception e) {
            TrigLog.logError(TAG, name + " failed: " + e);
            return null;
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
