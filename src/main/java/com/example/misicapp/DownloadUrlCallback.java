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
		// A null result does nothing. The URL is saved as the "musicname" extra plus ".mp3", off the
		// main thread, and the activity's handler is told with what=112.
		if (result != null) {
			downloadUrl = result.getDownUrl();
			final SongMenuPopup popup = new SongMenuPopup();
			new Thread(new Runnable() {
				public void run() {
					popup.downloadMusicFile(runnable.activity.handler, downloadUrl,
							runnable.activity.getIntent().getStringExtra("musicname"));
				}
			}).start();
		}
	}

	public void operationResult(Result result) {
		// Expects an OrderResult; any other Result subtype throws ClassCastException here.
		onOrderResult((OrderResult) result);
	}
}
