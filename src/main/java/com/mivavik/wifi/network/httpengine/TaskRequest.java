/*
 * Volley string request whose body, content type, headers and params come from the owning
 * HttpTask. Each of these falls back to StringRequest's own default when the task gives null.
 * Every getHeaders call creates a fresh token through UrlBuilder.generateToken, which calls into
 * native code.
 */
package com.mivavik.wifi.network.httpengine;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

class TaskRequest extends StringRequest {

	final HttpTask task;

	TaskRequest(HttpTask task, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.task = task;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] body = this.task.getBody();
		if (body != null) {
			// The bytes are turned into text with the platform default charset, for the log only.
			TrigLog.logDebug(HttpTask.TAG, "body = " + new String(body));
		} else {
			TrigLog.logDebug(HttpTask.TAG, "body = null");
			// Volley's default form-encodes getParams, or returns null when there are no params.
			body = super.getBody();
		}
		return body;
	}

	@Override
	public String getBodyContentType() {
		final String contentType = this.task.getBodyContentType();
		if (contentType != null) {
			return contentType;
		}
		return super.getBodyContentType();
	}

	@Override
	public Map<String, String> getHeaders() {
		final Map<String, String> headers = new HashMap<String, String>();
		headers.put("device", DeviceInfo.getInstance().dumpDeviceInfo());
		headers.put("token", UrlBuilder.generateToken());

		Map<String, String> temp = task.getHeaders();
		if (temp != null && !temp.isEmpty()) {
			// Task headers are added after the two fixed ones, so a task header keyed device or
			// token replaces them.
			headers.putAll(temp);
		}
		TrigLog.logDebug(HttpTask.TAG, "header = " + headers.toString());
		return headers;
	}

	@Override
	public Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> params = this.task.getParams();
		if (params != null && !params.isEmpty()) {
			TrigLog.logDebug(HttpTask.TAG, "params = " + params.toString());
		} else {
			TrigLog.logDebug(HttpTask.TAG, "params = null");
			// An empty map is treated like null and replaced by the superclass value.
			params = super.getParams();
		}
		return params;
	}

}
