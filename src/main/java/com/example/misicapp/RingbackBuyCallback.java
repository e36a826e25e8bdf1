/*
 * Turns a ringback-tone purchase result into a single long toast. getResultCode() of 1 shows a
 * success message, any other code a failure message, and a null result shows nothing.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class RingbackBuyCallback implements CMMusicCallback {

	final RingbackBuyListener parentListener;

	RingbackBuyCallback(RingbackBuyListener parent) {
		this.parentListener = parent;
	}

	public void onOrderResult(OrderResult arg0) {
		if (arg0 != null) {
			if (arg0.getResultCode() == 1) {
				Toast.makeText(parentListener.context, "彩铃订购成功", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(parentListener.context, "彩铃订购失败", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	@Override
	public void operationResult(Result arg0) {
		// Requires an OrderResult; any other Result type throws ClassCastException.
		onOrderResult((OrderResult) arg0);
	}

}
