package com.mivavik.wifi.network.protocol.data;

import java.util.List;

/**
 * Body of wifi/v1/findposter: the APs whose posters are asked for.
 */
public class FindPosterData {
	public List<Info> infos;

	public static class Info {
		public String _id;
		public String bssid;

		public Info(String _id, String bssid) {
			this._id = _id;
			this.bssid = bssid;
		}
	}
}
