/*
 * Same result handling as RingbackBuyCallback, bound to RingbackBuyMusicListener. Code 1 shows the
 * success toast, every other code the failure toast, and null shows nothing.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class RingbackBuyMusicCallback implements CMMusicCallback {
    final RingbackBuyMusicListener parentListener;

    RingbackBuyMusicCallback(RingbackBuyMusicListener parentListener) {
        this.parentListener = parentListener;
    }

    public void onOrderResult(OrderResult arg0) {
		if (arg0 != null) {
			// Only code 1 counts as success; for example, 0 and 2 both fall into the failure
			// branch.
			if (arg0.getResultCode() == 1) {
				Toast.makeText(parentListener.context, "彩铃订购成功",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(parentListener.context, "彩铃订购失败",
						Toast.LENGTH_LONG).show();
			}
		}

	}

	@Override
	public void operationResult(Result arg0) {
		onOrderResult((OrderResult) arg0);
	}

}
