/*
 * When run, shows a toast with the stored message and duration, and first applies
 * ToastUtils.applyRichText if formatted is set. ToastUtils hands one of these to the UI thread
 * when a toast is requested from another thread.
 */
package com.mivavik.wifi.utils;

import android.widget.Toast;

import com.mivavik.wifi.WMApplication;

final class ToastRunnable implements Runnable {
	final String message;
	final int duration;
	final boolean formatted;

	ToastRunnable(final String message, final int duration, final boolean formatted) {
		this.message = message;
		this.duration = duration;
		this.formatted = formatted;
	}

	@Override
	public void run() {
		final Toast toast = Toast.makeText(WMApplication.getInstance(), this.message, this.duration);
		if (this.formatted) {
			ToastUtils.applyRichText(toast, this.message);
		}
		toast.show();
	}
}
