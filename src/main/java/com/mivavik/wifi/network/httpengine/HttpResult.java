package com.mivavik.wifi.network.httpengine;

/**
 * Common part of every server answer, parsed by Gson: a code (0 means success) and a message.
 */
public class HttpResult {
	public int code = -1;
	public String msg;

	public int getCode() {
		return code;
	}

	public boolean isOk() {
		return code == 0;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{code=" + code + ", msg=" + msg + "}";
	}
}
