/*
 * Fetches client configuration with a GET to the base server URL plus wifi/v1/config/client,
 * sending no body, params or extra headers. The reply is parsed into a ConfigResult with Gson.
 */
package com.mivavik.wifi.network.protocol.task;

import com.android.volley.Request.Method;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.httpengine.HttpTask;
import com.mivavik.wifi.network.httpengine.UrlBuildException;
import com.mivavik.wifi.network.httpengine.UrlBuilder;
import com.mivavik.wifi.network.protocol.data.ConfigResult;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.google.gson.Gson;

public class ConfigRequest extends HttpTask<ConfigResult> {

	public ConfigRequest(HttpCallback<ConfigResult> callback) {
		super(callback);
	}

	@Override
	protected ConfigResult parseResponse(String response) {
		return this.parseConfig(response);
	}

	protected String getUrl() {
		final UrlBuilder urlBuilder = new UrlBuilder().setHost(this.getBaseUrl()).setUri("wifi/v1/config/client")
				.build();
		String url = null;
		try {
			url = urlBuilder.getUrl2();
		} catch (UrlBuildException e) {
			// The URL stays null here, so execute logs a warning and sends nothing.
			TrigLog.logError("ConfigTask", "config url exception!!!!", e);
		}
		TrigLog.logDebug("ConfigTask", "config url = " + url);
		return url;
	}

	@Override
	protected int getRequestMethod() {
		return Method.GET;
	}

	protected ConfigResult parseConfig(String input) {
		TrigLog.logEnter();
		ConfigResult response = null;
		try {
			final Gson gson = new Gson();
			response = gson.fromJson(input, ConfigResult.class);
		} catch (final Exception e) {
			TrigLog.logError("ConfigTask", e.toString());
		}
		return response;
	}

	@Override
	protected boolean isBodyOptional() {
		return false;
	}

}
