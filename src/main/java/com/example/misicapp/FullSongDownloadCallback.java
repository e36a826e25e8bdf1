/*
 * Receives the result of the full-song URL lookup started by FullSongDownloadClickListener.
 * operationResult casts the SDK result to OrderResult for onOrderResult, which shows the result
 * message and starts a FullSongFileDownloadThread with the returned URL.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class FullSongDownloadCallback implements CMMusicCallback {
    final FullSongDownloadClickListener listener;

    FullSongDownloadCallback(FullSongDownloadClickListener fullsongdownloadclicklistener) {
        listener = fullsongdownloadclicklistener;
    }

    public void onOrderResult(OrderResult result) {
        if (result != null) {
            String downloadUrl = result.getDownUrl();
            Toast.makeText(listener.context, result.getResMsg(), Toast.LENGTH_LONG).show();
            FullSongFileDownloadThread fullSongFileDownloadThread = new FullSongFileDownloadThread(this, downloadUrl);
            fullSongFileDownloadThread.start();
        }
    }

	@Override
	public void operationResult(Result result) {
		
		// Casting null succeeds, so a null result reaches onOrderResult and is ignored there.
		onOrderResult((OrderResult)result);
	}
}
