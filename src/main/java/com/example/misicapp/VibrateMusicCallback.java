/*
 * Handles the vibrate-ring URL result for the MusicInfo menu. For a non-null result it shows the
 * SDK message as a long toast, then passes the download URL to a new SongFileDownloadThread and
 * starts it.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class VibrateMusicCallback implements CMMusicCallback {
    final VibrateMusicListener parentListener;

    VibrateMusicCallback(VibrateMusicListener parentListener) {
        this.parentListener = parentListener;
    }

    public void onOrderResult(OrderResult arg0) {
		if (arg0 != null) {
			String url = arg0.getDownUrl();
			System.out.println("aaaaaaaaaaa" + arg0.getResMsg());
			System.out.println("aaaaaaaaaaa" + arg0.getResCode());
			Toast.makeText(parentListener.context, arg0.getResMsg(),
					Toast.LENGTH_LONG).show();
			new SongFileDownloadThread(this, url).start();
		}

	}
	

	@Override
	public void operationResult(Result arg0) {
		// The cast needs an OrderResult; a different Result type throws ClassCastException.
		onOrderResult((OrderResult) arg0);
	}

}
