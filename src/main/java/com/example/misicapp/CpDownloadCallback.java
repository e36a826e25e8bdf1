/*
 * Forwards the result of a CP vibrate-ring URL query to the owning popup's handler as message 1,
 * with the OrderResult as the message object.
 */
package com.example.misicapp;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class CpDownloadCallback implements CMMusicCallback {
    final CpDownloadListener parentListener;

    CpDownloadCallback(CpDownloadListener parentListener) {
        this.parentListener = parentListener;
    }

    public void onOrderResult(final OrderResult arg0) {
		// A null result is dropped, so the handler gets no message at all.
		if (arg0 != null) {
			parentListener.songMenu.handler.obtainMessage(1, arg0).sendToTarget();
		}
	}

	@Override
	public void operationResult(Result arg0) {
		// The cast requires the SDK to pass an OrderResult; any other Result type throws
		// ClassCastException.
		onOrderResult((OrderResult) arg0);
	}
}
