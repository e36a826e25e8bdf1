package com.mivavik.wifi.hotspot;

/**
 * Snapshot of the soft AP's settings as the screens show them. It is mutable: the hotspot screen
 * writes the edited name and password back into it before the AP configuration is saved.
 */
public class HotspotConfig {
    /** Network name of the AP. */
    public String ssid;
    /** Name shown for the hotspot (the float window's tip); follows ssid. */
    public String name;
    /** WPA2 passphrase, null when the AP is open. */
    public String password;
    /** 1 open, 2 WEP, 3 WPA/WPA2-PSK: the same codes as the scanned APs' sec_level. */
    public int secLevel = 1;
    /** Where the hotspot avatar is kept; null when no avatar is set. */
    public String iconUrl;
    /** Server id of the uploaded avatar, null until one is uploaded. */
    public String avatarId;
    /** MAC address of the AP (the device's Wi-Fi MAC). */
    public String bssid;

    @Override
    public String toString() {
        return "HotspotConfig{ssid=" + ssid + ", secLevel=" + secLevel + ", bssid=" + bssid
                + ", avatarId=" + avatarId + ", iconUrl=" + iconUrl + "}";
    }
}
