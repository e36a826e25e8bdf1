package com.mivavik.wifi.dao;

/**
 * Per-network record: the network's names and security level, whether it is a hotspot, whether
 * the user shielded (blacklisted) it, and how often the device connected to it.
 */
public class WifiInfo {
    private Long id;
    private String ssid;
    private String bssid;
    private int sec_level;
    private boolean is_hotspot;
    private boolean is_shield;
    private int connect_conunt;

    public WifiInfo() {
    }

    public WifiInfo(Long id, String ssid, String bssid, int sec_level, boolean is_hotspot, boolean is_shield, int connect_conunt) {
        this.id = id;
        this.ssid = ssid;
        this.bssid = bssid;
        this.sec_level = sec_level;
        this.is_hotspot = is_hotspot;
        this.is_shield = is_shield;
        this.connect_conunt = connect_conunt;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSsid() {
        return this.ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return this.bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public int getSec_level() {
        return this.sec_level;
    }

    public void setSec_level(int sec_level) {
        this.sec_level = sec_level;
    }

    public boolean getIs_hotspot() {
        return this.is_hotspot;
    }

    public void setIs_hotspot(boolean is_hotspot) {
        this.is_hotspot = is_hotspot;
    }

    public boolean getIs_shield() {
        return this.is_shield;
    }

    public void setIs_shield(boolean is_shield) {
        this.is_shield = is_shield;
    }

    public int getConnect_conunt() {
        return this.connect_conunt;
    }

    public void setConnect_conunt(int connect_conunt) {
        this.connect_conunt = connect_conunt;
    }
}
