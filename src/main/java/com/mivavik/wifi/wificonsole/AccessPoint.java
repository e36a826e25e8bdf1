package com.mivavik.wifi.wificonsole;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.ThreadUtils;
import com.mivavik.wifi.wificonsole.fetcher.APInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One access point of the lists: its scan info, signal, saved network id, the shared
 * credentials a dig found for it (tried in turn) and its connect state. Equality is identity.
 */
public class AccessPoint {

    private static final String TAG = "AccessPoint";

    private static final int MIN_RSSI = -100;
    private static final int MAX_RSSI = -55;

    static final int STATE_IDLE = 0;
    static final int STATE_CONNECTING = 1;
    static final int STATE_CONNECTED = 2;

    public final APInfo info;

    /** Shared credentials found by a dig; the first is the one being tried. */
    public List<APInfo> digInfos;

    /** Signal as 0-100 and as 0-3. */
    public int signalPercent;
    public int signalSimpleLevel;

    /** The signal value the boost screens start from (the percent when last measured). */
    public int scoreGenerated;

    /** When this AP last became connected (ms), 0 if never. */
    public long lastConnectTime;

    private int networkId = -1;
    /** True while this AP is the one the radio is connected to. */
    private boolean connected;
    private int state = STATE_IDLE;
    private boolean needConnect;
    /** The saved network was made here from a dug credential. */
    private boolean savedFromDig;
    private String identity;

    public AccessPoint(APInfo info) {
        this.info = info;
        updateSignal(info.rssi);
    }

    /** Recomputes the percent and the 0-3 level from a new RSSI. */
    public void updateSignal(int rssi) {
        info.rssi = rssi;
        signalPercent = signalLevel(rssi, 100);
        signalSimpleLevel = signalLevel(rssi, 4);
        scoreGenerated = signalPercent;
    }

    /**
     * The platform's linear scale: -100 dBm and below is 0, -55 dBm and above is levels - 1.
     */
    static int signalLevel(int rssi, int levels) {
        if (rssi <= MIN_RSSI) {
            return 0;
        }
        if (rssi >= MAX_RSSI) {
            return levels - 1;
        }
        return (rssi - MIN_RSSI) * (levels - 1) / (MAX_RSSI - MIN_RSSI);
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public int getNetworkId() {
        return networkId;
    }

    public boolean hasNetworkId() {
        return networkId > -1;
    }

    /** Saved on the device: it connects without a password. */
    public boolean isConfigured() {
        return hasNetworkId();
    }

    /** Its saved network can be switched between auto-connect and not. */
    public boolean isConnectable() {
        return hasNetworkId() && getNetworkStatus() != -1;
    }

    public void setConnectStatus(boolean connected) {
        this.connected = connected;
        if (connected) {
            state = STATE_CONNECTED;
        } else if (state == STATE_CONNECTED) {
            state = STATE_IDLE;
        }
    }

    /** True for the AP the radio is connected to (the list's current AP). */
    public boolean isAwaitingConnect() {
        return connected;
    }

    public boolean isConnecting() {
        return state == STATE_CONNECTING;
    }

    /** Neither connecting nor connected. */
    public boolean isInactive() {
        return state == STATE_IDLE;
    }

    public void markConnected() {
        setConnectStatus(true);
    }

    /** Open, saved, or with a dug password: connects without asking the user. */
    public boolean canConnectDirectly() {
        return info.sec_level == APInfo.SEC_OPEN || hasNetworkId() || hasDigInfos();
    }

    public boolean hasDigInfos() {
        return digInfos != null && !digInfos.isEmpty();
    }

    public int getDigInfoCount() {
        return digInfos == null ? 0 : digInfos.size();
    }

    /** Index of the dug credential being tried, -1 when there is none. */
    public int getDigState() {
        return hasDigInfos() ? 0 : -1;
    }

    public void addDigInfo(APInfo dug) {
        if (digInfos == null) {
            digInfos = new ArrayList<APInfo>();
        }
        digInfos.add(dug);
    }

    public void setDigInfos(List<APInfo> infos) {
        digInfos = infos == null ? null : new ArrayList<APInfo>(infos);
    }

    /** The attempt with the dug credentials ended (the AP was left): back to idle. */
    public void notifyDigDone() {
        if (!connected) {
            state = STATE_IDLE;
        }
    }

    /** The credential being tried failed: drop it and try the next one, if any. */
    public void refreshDigInfo() {
        if (!hasDigInfos()) {
            return;
        }
        digInfos.remove(0);
        if (savedFromDig && hasNetworkId()) {
            AutoSleepController.removeNetwork(AutoSleepController.wifiManager(), networkId);
            networkId = -1;
        }
        if (hasDigInfos()) {
            connect();
        } else {
            state = STATE_IDLE;
        }
    }

    public void setNeedConnect(boolean needConnect) {
        this.needConnect = needConnect;
    }

    public boolean needsConnect() {
        return needConnect;
    }

    public void resetConnectTime() {
        lastConnectTime = 0;
    }

    public void prepareConnect() {
        needConnect = false;
        connected = false;
        state = STATE_CONNECTING;
        resetConnectTime();
    }

    /**
     * Connects through the saved network; an AP not saved (or whose password the user changed)
     * is first saved with the dug password being tried, else the typed one. False when there is
     * nothing to connect with.
     */
    public boolean connect() {
        WifiManager manager = AutoSleepController.wifiManager();
        if (info.isChanged() && hasNetworkId()) {
            AutoSleepController.removeNetwork(manager, networkId);
            networkId = -1;
        }
        if (!hasNetworkId()) {
            boolean useDig = !info.isChanged() && hasDigInfos();
            String password = useDig ? digInfos.get(0).password : info.password;
            networkId = AutoSleepController.addNetwork(manager,
                    AutoSleepController.createConfig(info.ssid, info.sec_level, password, identity));
            savedFromDig = useDig;
            info.setChanged(false);
        }
        if (!hasNetworkId()) {
            TrigLog.logDebug(TAG, "connect: no network for " + info.ssid);
            state = STATE_IDLE;
            return false;
        }
        state = STATE_CONNECTING;
        boolean ok = manager.enableNetwork(networkId, true);
        manager.reconnect();
        TrigLog.logDebug(TAG, "connect " + info.ssid + " id=" + networkId + " ok=" + ok);
        return ok;
    }

    /** Connects with a password the user typed (identity for EAP networks, else null). */
    public void digAndConnect(String password, String identity) {
        info.password = password;
        info.setChanged(true);
        this.identity = identity;
        connect();
    }

    /**
     * Status of the saved network (WifiConfiguration.Status: 0 current, 1 disabled, 2 enabled),
     * or -1 when it is not saved.
     */
    public int getNetworkStatus() {
        if (!hasNetworkId()) {
            return -1;
        }
        List<WifiConfiguration> configs = AutoSleepController.wifiManager().getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (config.networkId == networkId) {
                    return config.status;
                }
            }
        }
        return -1;
    }

    /** Forgets the saved network (disconnecting from it): it is not joined again by itself. */
    public void checkNetworkStatus() {
        if (hasNetworkId()) {
            WifiManager manager = AutoSleepController.wifiManager();
            AutoSleepController.removeNetwork(manager, networkId);
            manager.saveConfiguration();
            networkId = -1;
        }
        connected = false;
        state = STATE_IDLE;
    }

    /** Auto-connect on: the saved network is enabled again, off the main thread. */
    public void disconnectInBackground() {
        setAutoConnect(true);
    }

    /** Auto-connect off: the saved network is disabled. */
    public void pollSignal() {
        setAutoConnect(false);
    }

    private void setAutoConnect(final boolean enabled) {
        if (!hasNetworkId()) {
            return;
        }
        final int id = networkId;
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                WifiManager manager = AutoSleepController.wifiManager();
                if (enabled) {
                    manager.enableNetwork(id, false);
                } else {
                    manager.disableNetwork(id);
                }
                manager.saveConfiguration();
            }
        });
    }

    /** A database row for this AP, with no connect counted yet. */
    public com.mivavik.wifi.dao.WifiInfo toWifiInfo() {
        com.mivavik.wifi.dao.WifiInfo row = new com.mivavik.wifi.dao.WifiInfo();
        row.setSsid(info.ssid);
        row.setBssid(info.bssid);
        row.setSec_level(info.sec_level);
        row.setIs_hotspot(info.is_hotspot);
        row.setIs_shield(false);
        row.setConnect_conunt(0);
        return row;
    }

    @Override
    public String toString() {
        return "AccessPoint{" + info + ", netId=" + networkId + ", connected=" + connected
                + ", state=" + state + ", dig=" + getDigInfoCount() + ", signal=" + signalPercent + "}";
    }
}
