package com.example.misicapp;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class DownloadUrlCallback implements CMMusicCallback {
	final DownloadUrlRunnable runnable;

	private String downloadUrl;

	DownloadUrlCallback(DownloadUrlRunnable runnable) {
		this.runnable = runnable;
	}

	public void onOrderResult(OrderResult result) {
		System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
		// The URL is kept only in this callback's own field.
		downloadUrl = result.getDownUrl();
	}

	public void operationResult(Result result) {
		// Expects an OrderResult; any other Result subtype throws ClassCastException here.
		onOrderResult((OrderResult) result);
	}
}
