/*
 * Receives the vibrate ring URL lookup started by VibrateRingClickListener. operationResult casts
 * the SDK result to OrderResult, and onOrderResult shows its message and starts a
 * VibrateRingDownloadThread with the returned URL; a null result does nothing.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class VibrateRingCallback implements CMMusicCallback {
    final VibrateRingClickListener listener;

    VibrateRingCallback(VibrateRingClickListener vibratingclicklistener) {
        listener = vibratingclicklistener;
    }

    public void onOrderResult(OrderResult result) {
        if (result != null) {
            String downloadUrl = result.getDownUrl();
            Toast.makeText(listener.context, result.getResMsg(), Toast.LENGTH_LONG).show();
            VibrateRingDownloadThread vibrateRingDownloadThread = new VibrateRingDownloadThread(this, downloadUrl);
            vibrateRingDownloadThread.start();
        }
    }

	@Override
	public void operationResult(Result result) {
	    this.onOrderResult((OrderResult)result);
		
	}
}
