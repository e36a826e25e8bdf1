/*
 * Handles the full-song download-URL result. It shows the SDK message as a long toast, then starts
 * a FullSongDownloadThread so the file transfer runs off the callback thread.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class FullSongUrlCallback implements CMMusicCallback {
    final FullSongUrlListener parentListener;

    FullSongUrlCallback(FullSongUrlListener parentListener) {
        this.parentListener = parentListener;
    }

    public void onOrderResult(OrderResult arg0) {
		if (arg0 != null) {
			String url = arg0.getDownUrl();
			System.out.println("aaaaaaaaaaa" + arg0.getResMsg());
			System.out.println("aaaaaaaaaaab" + arg0.getResCode());
			Toast.makeText(parentListener.context, arg0.getResMsg(),
					Toast.LENGTH_LONG).show();
			// A null download URL still starts the thread; downloadFile then gets
			// MalformedURLException from new URL(null), prints it and returns without messaging
			// the handler.
			new FullSongDownloadThread(this, url).start();
		}
	}

	@Override
	public void operationResult(Result arg0) {
		onOrderResult((OrderResult) arg0);
	}
	

}
