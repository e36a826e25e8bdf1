/*
 * Fires a task's timeout: it cancels the request, then reports ERROR_TIMEOUT if a callback is set.
 */
package com.mivavik.wifi.network.httpengine;

class TimeoutRunnable implements Runnable {

	final HttpTask task;

	TimeoutRunnable(HttpTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.cancel();
		if (this.task.callback != null) {
			this.task.callback.onError(ErrorType.ERROR_TIMEOUT);
		}
	}

}
