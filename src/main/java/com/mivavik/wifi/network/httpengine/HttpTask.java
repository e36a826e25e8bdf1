/*
 * Base for one HTTP exchange through the shared Volley request queue. Subclasses supply the URL,
 * the method and the parser, and may supply params, headers, a body and a content type, which
 * TaskRequest reads when Volley asks for them. execute builds the TaskRequest, sets its retry
 * policy and enqueues it, while cancel stops it. A positive retryCount also arms a TimeoutRunnable
 * that cancels the request after that many seconds and reports ERROR_TIMEOUT.
 */
package com.mivavik.wifi.network.httpengine;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.mivavik.wifi.ServerConfig;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.ThreadUtils;

import java.util.Map;

public abstract class HttpTask<T extends HttpResult> {
	static String TAG = "HttpAsyncTask";

	/**
	 * Set by execute and read by cancel; each execute replaces it.
	 */
	Request<?> request = null;
	private int retryCount = 0;
	Runnable timeoutTask = null;
	long startTime = 0;

	/**
	 * Package-visible so that TimeoutRunnable can report to it; it may be null.
	 */
	HttpCallback<T> callback = null;

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public HttpTask(HttpCallback<T> callback) {
		this.callback = callback;
	}

	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	abstract protected String getUrl();

	abstract protected int getRequestMethod();

	abstract protected boolean isBodyOptional();

	abstract protected T parseResponse(final String response);

	protected Map<String, String> getParams() {
		return null;
	}

	protected Map<String, String> getHeaders() {
		Map<String, String> headers = null;
		return headers;
	}

	/**
	 * Content type of the body; null falls back to the request's default.
	 *
	 * @return String
	 */
	protected String getBodyContentType() {
		return null;
	}

	/**
	 * Raw request body; null falls back to the encoded params.
	 *
	 * @return byte[]
	 */
	protected byte[] getBody() {

		// Both branches yield null here, so no raw body is sent unless a subclass overrides this.
		if (isBodyOptional()) {
			return null;
		}
		return null;
	}

	public final void execute() {
		TrigLog.logEnter(getClass().getName());
		String url = getUrl();
		if (TextUtils.isEmpty(url)) {
			TrigLog.logWarn(TAG, "Request URL is null!!!");
			// An empty or null URL ends here, without queuing anything and without calling the
			// callback.
			return;
		}
		TrigLog.logDebug(TAG, "Request URL:" + url);
		request = new TaskRequest(this, this.getRequestMethod(), url, new TaskResponseListener(this),
				new TaskErrorListener(this));
		// 6000 ms first timeout, one retry, backoff multiplier 1.0.
		request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0f));
		ThreadUtils.getRequestQueue().add(request);
		startTime = System.currentTimeMillis();
		if (this.retryCount > 0) {
			if (this.timeoutTask == null) {
				this.timeoutTask = new TimeoutRunnable(this);
			}
			// The delay is retryCount seconds: for example, 3 gives 3000 ms. The same runnable is
			// reused on later executes.
			WMApplication.getInstance().postDelayed(this.timeoutTask, this.retryCount * 1000);
		}

	}

	public void cancel() {
		// Before execute the request is null, so this does nothing; an already canceled request is
		// left alone.
		if (this.request != null && !this.request.isCanceled()) {
			this.request.cancel();
		}
	}

}
