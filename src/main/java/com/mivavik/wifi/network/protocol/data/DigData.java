package com.mivavik.wifi.network.protocol.data;

import java.util.List;

/**
 * Body of wifi/v1/dig: the nearby APs whose shared credentials are asked for.
 */
public class DigData {
	public List<Info> infos;

	public static class Info {
		public String ssid;
		public String bssid;
		public int sec_level;

		public Info(String ssid, String bssid, int sec_level) {
			this.ssid = ssid;
			this.bssid = bssid;
			this.sec_level = sec_level;
		}
	}
}
