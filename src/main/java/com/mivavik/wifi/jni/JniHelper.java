package com.mivavik.wifi.jni;

import android.content.Context;

import com.mivavik.wifi.WMApplication;

/**
 * Wrapper over native calls; each passes the application instance as its Context.
 */
public class JniHelper {
	static {
		// Runs once at class load; a missing library makes class initialization fail.
		System.loadLibrary("wifi");
	}

	private native String nativeDecrypt(Context context, String input);

	private native String nativeToken(Context context, String arg1, String arg2);

	private native int nativeGetSignalValue(Context context, int tech);


	private native void nativeStartEnhance(Context context, EnhanceCallback callback);


	public int getSignalValue(int tech) {
		return nativeGetSignalValue(getContext(), tech);
	}

	public Context getContext() {
		return WMApplication.getInstance();
	}

	public String decrypt(String input) {
		return nativeDecrypt(getContext(), input);
	}

	public String getToken(String guid, String ts) {
		return nativeToken(getContext(), guid, ts);
	}

	public void startEnhance(final EnhanceCallback callback) {
		nativeStartEnhance(getContext(), callback);
	}
}
