package com.mivavik.wifi.wificonsole.fetcher;

import android.net.wifi.ScanResult;

import com.mivavik.wifi.network.protocol.data.FindPosterResult;

/**
 * One access point as scanned or as returned by the server's dig lookup (Gson reads the same
 * field names). BSSIDs are kept lower-case, as the poster map keys are.
 */
public class APInfo {

    /** sec_level values: open, WEP, WPA/WPA2 personal, 802.1x EAP. */
    public static final int SEC_OPEN = 1;
    public static final int SEC_WEP = 2;
    public static final int SEC_PSK = 3;
    public static final int SEC_EAP = 4;

    /** Server-side id of a shared AP, null for one only scanned here. */
    public String _id;
    public String ssid;
    public String bssid;
    public int sec_level = SEC_OPEN;
    public int rssi = -100;
    public String capabilities;
    public FindPosterResult.Poster poster;
    public boolean is_hotspot;
    /** Password to connect with: a dug one, or one the user typed. */
    public String password;
    /** The user allows the typed password to be shared. */
    public boolean sharedable;
    /** Set when the password or capabilities were changed by the user. */
    private transient boolean changed;

    public APInfo() {
    }

    public static APInfo fromScanResult(ScanResult result) {
        APInfo info = new APInfo();
        info.ssid = result.SSID;
        info.bssid = result.BSSID == null ? null : result.BSSID.toLowerCase();
        info.rssi = result.level;
        info.setCapabilities(result.capabilities);
        return info;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
        this.sec_level = securityLevel(capabilities);
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Security level from a scan result's capabilities string, e.g. "[WPA2-PSK-CCMP][ESS]" gives
     * SEC_PSK, "[WEP]" SEC_WEP, "[WPA2-EAP-CCMP]" SEC_EAP and "[ESS]" or null SEC_OPEN.
     */
    public static int securityLevel(String capabilities) {
        if (capabilities == null) {
            return SEC_OPEN;
        }
        String caps = capabilities.toUpperCase();
        if (caps.contains("EAP")) {
            return SEC_EAP;
        }
        if (caps.contains("PSK") || caps.contains("SAE") || caps.contains("WPA")) {
            return SEC_PSK;
        }
        if (caps.contains("WEP")) {
            return SEC_WEP;
        }
        return SEC_OPEN;
    }

    @Override
    public String toString() {
        return "APInfo{ssid=" + ssid + ", bssid=" + bssid + ", sec=" + sec_level + ", rssi=" + rssi
                + ", hotspot=" + is_hotspot + "}";
    }
}
