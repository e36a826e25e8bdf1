/*
 * Failure categories handed to HttpCallback.onError; of these, the shown code raises only
 * ERROR_TIMEOUT.
 */
package com.mivavik.wifi.network.httpengine;

public enum ErrorType {
	ERROR_REQUEST, ERROR_NETWORK, ERROR_SERVER, ERROR_DATA, ERROR_TIMEOUT, EEROR_UNKNOWN
}
