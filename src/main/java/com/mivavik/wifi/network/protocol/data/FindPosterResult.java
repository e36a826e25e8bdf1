package com.mivavik.wifi.network.protocol.data;

import com.mivavik.wifi.network.httpengine.HttpResult;

import java.util.List;

/**
 * Answer of wifi/v1/findposter: for each known hotspot BSSID its poster (avatar image URL).
 */
public class FindPosterResult extends HttpResult {
	public Data data;

	public static class Data {
		public List<Item> infos;
	}

	public static class Item {
		public String bssid;
		public Poster poster;
	}

	public static class Poster {
		public String normal;

		@Override
		public String toString() {
			return normal;
		}
	}
}
