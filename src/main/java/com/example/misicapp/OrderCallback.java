/*
 * Shows a toast for the SDK's membership-opening result on MusicMainActivity's context: code "2"
 * shows the failure text, "3" shows nothing, and any other code the success text. A null result
 * shows nothing.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class OrderCallback implements CMMusicCallback {
	final MemberOpenClickListener clickListener;

	OrderCallback(MemberOpenClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void onOrderResult(OrderResult result) {
		if (result != null) {
			if (result.getResCode().toString().equals("2")) {
				Toast.makeText(MusicMainActivity.context, "开通失败",Toast.LENGTH_LONG).show();
			} else {
				if (result.getResCode().toString().equals("3")) {
				} else {
					Toast.makeText(MusicMainActivity.context, "开通成功",Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@Override
	public void operationResult(Result arg0) {
		onOrderResult((OrderResult) arg0);
	}

}
