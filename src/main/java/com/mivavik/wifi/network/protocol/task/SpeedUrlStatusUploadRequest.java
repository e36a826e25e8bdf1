/*
 * Uploads a SpeedUrlStatusUploadData as a POST to the base URL plus
 * wifi/v1/config/gatherDLSStatus. setData turns it into Gson JSON and encrypts it with AesCipher,
 * and that array is sent with content type application/json. The reply is parsed into a
 * SpeedUrlStatusUploadResult, or null when parsing fails.
 */
package com.mivavik.wifi.network.protocol.task;

import com.android.volley.Request.Method;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.httpengine.HttpTask;
import com.mivavik.wifi.network.httpengine.UrlBuildException;
import com.mivavik.wifi.network.httpengine.UrlBuilder;
import com.mivavik.wifi.network.protocol.data.SpeedUrlStatusUploadData;
import com.mivavik.wifi.network.protocol.data.SpeedUrlStatusUploadResult;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.AesCipher;
import com.google.gson.Gson;

public class SpeedUrlStatusUploadRequest extends HttpTask<SpeedUrlStatusUploadResult> {

	private byte[] body = null;

	/**
	 * Takes a raw HttpCallback, so the compiler does not check that it expects a
	 * SpeedUrlStatusUploadResult.
	 */
	public SpeedUrlStatusUploadRequest(HttpCallback callback) {
		super(callback);
	}

	@Override
	protected SpeedUrlStatusUploadResult parseResponse(String response) {
		return this.parseUploadResult(response);
	}

	/**
	 * Must be called before execute; a later call replaces the body, and with no call the request
	 * goes out without a body.
	 */
	public void setData(SpeedUrlStatusUploadData data) {
		String input = new Gson().toJson(data);
		// getBytes uses the platform default charset, so non-ASCII text depends on the device
		// setting.
		body = AesCipher.encrypt(input.getBytes());
	}

	protected SpeedUrlStatusUploadResult parseUploadResult(String input) {
		SpeedUrlStatusUploadResult result = null;
		try {
			final Gson gson = new Gson();
			result = gson.fromJson(input, SpeedUrlStatusUploadResult.class);
		} catch (final Exception e) {
			TrigLog.logError("SpeedUrlStatusUploadTask", e.toString());
		}
		return result;
	}

	@Override
	protected String getUrl() {
		// With no leading slash in the path, getUrl2 adds one unless the base URL already ends
		// with one.
		final UrlBuilder urlBuilder = new UrlBuilder().setHost(this.getBaseUrl())
				.setUri("wifi/v1/config/gatherDLSStatus").build();
		String url = null;
		try {
			url = urlBuilder.getUrl2();
		} catch (UrlBuildException e) {
			TrigLog.logError("SpeedUrlStatusUploadTask", "SpeedUrlStatusUploadTask url exception!!!!", e);
		}
		TrigLog.logDebug("SpeedUrlStatusUploadTask", "SpeedUrlStatusUploadTask url = " + url);
		return url;
	}

	@Override
	protected int getRequestMethod() {
		return Method.POST;
	}

	@Override
	public String getBodyContentType() {
		return "application/json";
	}

	@Override
	protected byte[] getBody() {
		// Returns the stored encrypted array as is; null defers to TaskRequest's fallback.
		return this.body != null ? this.body : null;
	}

	@Override
	protected boolean isBodyOptional() {
		return false;
	}

}
