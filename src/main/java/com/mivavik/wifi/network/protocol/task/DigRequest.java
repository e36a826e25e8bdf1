package com.mivavik.wifi.network.protocol.task;

import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.httpengine.HttpTask;
import com.mivavik.wifi.network.httpengine.UrlBuildException;
import com.mivavik.wifi.network.httpengine.UrlBuilder;
import com.mivavik.wifi.network.protocol.data.DigData;
import com.mivavik.wifi.network.protocol.data.DigResult;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.AesCipher;

/**
 * POST whose body is the encrypted JSON of a DigData; answers with the shared credentials.
 */
public class DigRequest extends HttpTask<DigResult> {

	private byte[] body;

	public DigRequest(HttpCallback<DigResult> callback) {
		super(callback);
	}

	public void setData(DigData data) {
		body = AesCipher.encrypt(new Gson().toJson(data).getBytes());
	}

	@Override
	protected DigResult parseResponse(String response) {
		try {
			return new Gson().fromJson(response, DigResult.class);
		} catch (Exception e) {
			TrigLog.logError("DigRequest", e.toString());
			return null;
		}
	}

	@Override
	protected String getUrl() {
		try {
			return new UrlBuilder().setHost(getBaseUrl()).setUri("wifi/v1/dig").build().getUrl2();
		} catch (UrlBuildException e) {
			TrigLog.logError("DigRequest", "dig url exception", e);
			return null;
		}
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
		return body;
	}

	@Override
	protected boolean isBodyOptional() {
		return false;
	}
}
