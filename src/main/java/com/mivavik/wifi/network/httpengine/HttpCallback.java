/*
 * Receives a task's outcome: either a parsed result or an ErrorType.
 */
package com.mivavik.wifi.network.httpengine;

public interface HttpCallback<T extends HttpResult> {
	void onSuccess(T result);

	void onError(ErrorType type);
}
