/*
 * Receives the vibrate-ring download URL result. It toasts the SDK message and starts a
 * VibrateDownloadThread that saves the file through SongMenuPopup.downloadFile.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class VibrateDownloadCallback implements CMMusicCallback {
    final VibrateDownloadListener parentListener;

    VibrateDownloadCallback(VibrateDownloadListener parentListener) {
        this.parentListener = parentListener;
    }

    public void onOrderResult(OrderResult arg0) {
		if (arg0 != null) {
			// url may be null; the thread still starts, and downloadFile returns after printing
			// the MalformedURLException.
			String url = arg0.getDownUrl();
			
			System.out.println("aaaaaaaaaaa" + arg0.getResMsg());
			System.out.println("aaaaaaaaaaab" + arg0.getResCode());
			Toast.makeText(parentListener.context, arg0.getResMsg(),
					Toast.LENGTH_LONG).show();
			new VibrateDownloadThread(this, url).start();
		}
	}

	@Override
	public void operationResult(Result arg0) {
		onOrderResult((OrderResult) arg0);
	}
}
