package com.mivavik.wifi.network.protocol.data;

import com.mivavik.wifi.network.httpengine.HttpResult;

import java.util.List;

/**
 * Answer of prod/speed/try: the URLs of the files the speed test downloads.
 */
public class SpeedTestAddressResult extends HttpResult {
	public Data data;

	public static class Data {
		public List<String> infos;
	}
}
