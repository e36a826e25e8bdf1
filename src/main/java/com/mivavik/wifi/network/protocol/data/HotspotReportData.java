package com.mivavik.wifi.network.protocol.data;

/**
 * Body of prod/data/encrypted?type=hp: the device's own hotspot as it is configured.
 */
public class HotspotReportData {
	public String ssid;
	public String name;
	public String bssid;
	public int secLevel;
	public String avatarId;
	public String iconUrl;
	public double latitude;
	public double longitude;
}
