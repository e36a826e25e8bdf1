/*
 * Passes every CP full-song URL result to the popup's handler as message 1, null included, because
 * unlike CpDownloadCallback it has no null check.
 */
package com.example.misicapp;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class CpFullSongCallback implements CMMusicCallback {
    final CpFullSongListener parentListener;

    CpFullSongCallback(CpFullSongListener parentListener) {
        this.parentListener = parentListener;
    }

    public void onOrderResult(OrderResult arg0) {
        parentListener.songMenu.handler.obtainMessage(1, arg0).sendToTarget();
    }

	@Override
	public void operationResult(Result arg0) {
		// Relies on the SDK handing over an OrderResult; otherwise the cast throws.
		onOrderResult((OrderResult) arg0);
	}
}
