/*
 * Sends a poster lookup as a POST to the base URL plus wifi/v1/findposter with content type
 * application/json, parsing the reply into a FindPosterResult, or null on failure. The body is the
 * AesCipher encryption of the Gson JSON of a FindPosterData. setData sets it and must be called
 * before execute.
 */
package com.mivavik.wifi.network.protocol.task;

import com.android.volley.Request.Method;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.httpengine.HttpTask;
import com.mivavik.wifi.network.httpengine.UrlBuildException;
import com.mivavik.wifi.network.httpengine.UrlBuilder;
import com.mivavik.wifi.network.protocol.data.FindPosterData;
import com.mivavik.wifi.network.protocol.data.FindPosterResult;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.AesCipher;
import com.google.gson.Gson;

public class PosterRequest extends HttpTask<FindPosterResult> {

	private byte[] body = null;

	public PosterRequest(HttpCallback<FindPosterResult> callback) {
		super(callback);
	}

	@Override
	protected FindPosterResult parseResponse(String response) {
		return this.parseFindPoster(response);
	}

	/**
	 * Each call replaces the body. Without any call the body stays null, and TaskRequest falls
	 * back to Volley's default, which sends no body since there are no params.
	 */
	public void setData(FindPosterData data) {
		String input = new Gson().toJson(data);
		// getBytes uses the platform default charset, and null data becomes the JSON text null.
		body = AesCipher.encrypt(input.getBytes());
	}

	protected FindPosterResult parseFindPoster(String input) {
		FindPosterResult result = null;
		try {
			final Gson gson = new Gson();
			result = gson.fromJson(input, FindPosterResult.class);
		} catch (final Exception e) {
			// Any exception, malformed JSON included, is logged and leaves the result null.
			TrigLog.logError("FindPosterTask", e.toString());
		}
		return result;
	}

	@Override
	protected String getUrl() {
		// With no leading slash in the path, getUrl2 inserts one unless the base URL already ends
		// with a slash.
		final UrlBuilder urlBuilder = new UrlBuilder().setHost(this.getBaseUrl()).setUri("wifi/v1/findposter").build();
		String url = null;
		try {
			url = urlBuilder.getUrl2();
		} catch (UrlBuildException e) {
			TrigLog.logError("FindPosterTask", "find poster url exception!!!!", e);
		}
		TrigLog.logDebug("FindPosterTask", "find poster url = " + url);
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
		return this.body != null ? this.body : null;
	}

	@Override
	protected boolean isBodyOptional() {
		return false;
	}

}
