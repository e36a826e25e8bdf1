package com.mivavik.wifi.network.httpengine;

import com.android.volley.Response;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;

/**
 * Takes the answer of a task's request: stops its timeout, parses the body and hands the result
 * (null when it could not be parsed) to the task's callback.
 */
class TaskResponseListener implements Response.Listener<String> {

	final HttpTask task;

	TaskResponseListener(HttpTask task) {
		this.task = task;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(String response) {
		if (task.timeoutTask != null) {
			WMApplication.getInstance().removeCallbacks(task.timeoutTask);
		}
		TrigLog.logDebug(HttpTask.TAG, "response in " + (System.currentTimeMillis() - task.startTime) + " ms: "
				+ response);
		HttpResult result = task.parseResponse(response);
		if (task.callback != null) {
			task.callback.onSuccess(result);
		}
	}
}
