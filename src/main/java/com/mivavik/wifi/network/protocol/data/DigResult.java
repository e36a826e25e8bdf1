package com.mivavik.wifi.network.protocol.data;

import com.mivavik.wifi.network.httpengine.HttpResult;
import com.mivavik.wifi.wificonsole.fetcher.APInfo;

import java.util.List;

/**
 * Answer of wifi/v1/dig: the shared credentials the server holds for the asked APs, one APInfo
 * (ssid, bssid, sec_level, password, is_hotspot, _id) each.
 */
public class DigResult extends HttpResult {
	public Data data;

	public static class Data {
		public List<APInfo> infos;
	}
}
