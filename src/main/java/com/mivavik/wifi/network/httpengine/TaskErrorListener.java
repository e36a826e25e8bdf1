package com.mivavik.wifi.network.httpengine;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;

/**
 * Takes a failed request: stops the task's timeout and reports the Volley error to the callback as
 * an ErrorType.
 */
class TaskErrorListener implements Response.ErrorListener {

	final HttpTask task;

	TaskErrorListener(HttpTask task) {
		this.task = task;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (task.timeoutTask != null) {
			WMApplication.getInstance().removeCallbacks(task.timeoutTask);
		}
		ErrorType type = toErrorType(error);
		TrigLog.logWarn(HttpTask.TAG, "request failed: " + type + " " + error);
		if (task.callback != null) {
			task.callback.onError(type);
		}
	}

	static ErrorType toErrorType(VolleyError error) {
		if (error instanceof TimeoutError) {
			return ErrorType.ERROR_TIMEOUT;
		} else if (error instanceof AuthFailureError) {
			return ErrorType.ERROR_REQUEST;
		} else if (error instanceof NetworkError) {
			return ErrorType.ERROR_NETWORK;
		} else if (error instanceof ServerError) {
			return ErrorType.ERROR_SERVER;
		} else if (error instanceof ParseError) {
			return ErrorType.ERROR_DATA;
		}
		return ErrorType.EEROR_UNKNOWN;
	}
}
