package com.mivavik.wifi.network.protocol.data;

import com.mivavik.wifi.network.httpengine.HttpResult;

/**
 * Answer of wifi/v1/hotspot/poster: the id the server gave the uploaded image.
 */
public class ImageUploadResult extends HttpResult {
	public Data data;

	public static class Data {
		public String id;
	}

	@Override
	public String toString() {
		return "ImageUploadResult{code=" + code + ", id=" + (data != null ? data.id : null) + "}";
	}
}
