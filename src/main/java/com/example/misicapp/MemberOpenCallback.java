/*
 * Shows the SDK's response message for a membership-open request as a long toast, using the
 * listener's context; a null result shows nothing.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class MemberOpenCallback implements CMMusicCallback {
    final MemberOpenListener parentListener;

    MemberOpenCallback(MemberOpenListener parentListener) {
        this.parentListener = parentListener;
    }

    public void onOrderResult(OrderResult arg0) {
		if (arg0 != null) {
			Toast.makeText(parentListener.context, arg0.getResMsg(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void operationResult(Result arg0) {
		// The cast assumes an OrderResult is delivered.
		onOrderResult((OrderResult) arg0);
	}

}
