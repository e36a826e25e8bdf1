/*
 * Asks the server for speed test addresses with a GET to the base URL plus /prod/speed/try,
 * sending no body or params. The reply is turned into a SpeedTestAddressResult with Gson, or null
 * when parsing fails.
 */
package com.mivavik.wifi.network.protocol.task;

import com.android.volley.Request.Method;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.httpengine.HttpTask;
import com.mivavik.wifi.network.httpengine.UrlBuildException;
import com.mivavik.wifi.network.httpengine.UrlBuilder;
import com.mivavik.wifi.network.protocol.data.SpeedTestAddressResult;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.google.gson.Gson;

public class SpeedTestAddressRequest extends HttpTask<SpeedTestAddressResult> {

	public SpeedTestAddressRequest(HttpCallback<SpeedTestAddressResult> callback) {
		super(callback);
	}

	@Override
	protected SpeedTestAddressResult parseResponse(String response) {
		return this.parseAddress(response);
	}

	private String getPath() {
		return "/prod/speed/try";
	}

	@Override
	protected String getUrl() {
		// The path's leading slash is joined to the base URL so that exactly one slash separates
		// them.
		final UrlBuilder urlBuilder = new UrlBuilder().setHost(this.getBaseUrl()).setUri(getPath()).build();
		String url = null;
		try {
			url = urlBuilder.getUrl2();
		} catch (UrlBuildException e) {
			// An empty base URL makes getUrl2 throw, leaving url null, so execute logs a warning
			// and sends nothing.
			TrigLog.logError("GetSpeedTestAddressTask", "download list url exception!!!!", e);
		}
		TrigLog.logDebug("GetSpeedTestAddressTask", "download list url = " + url);
		return url;
	}

	@Override
	protected int getRequestMethod() {
		return Method.GET;
	}

	protected SpeedTestAddressResult parseAddress(String input) {
		SpeedTestAddressResult result = null;
		try {
			final Gson gson = new Gson();
			result = gson.fromJson(input, SpeedTestAddressResult.class);
		} catch (final Exception e) {
			// Parse failures are logged and give null rather than raising an exception.
			TrigLog.logError("GetSpeedTestAddressTask", e.toString());
		}
		return result;
	}

	@Override
	protected boolean isBodyOptional() {
		// Returning false has no effect here, since the base getBody yields null either way and
		// GET sends no params.
		return false;
	}

}
