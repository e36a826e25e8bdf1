/*
 * Reports a monthly order result as toasts on the holder's activity. For any non-null result it
 * shows the raw result code, plus a success text for code 1 or a failure text for code 2.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class ResultToastCallback implements CMMusicCallback {
    final MonthOrderClickListener holder;

    ResultToastCallback(MonthOrderClickListener holder) {
        this.holder = holder;
    }

    public void onOrderResult(OrderResult arg0) {
		if (arg0 != null){
			int code = arg0.getResultCode();
			Toast.makeText(holder.activity.activity, ""+code, Toast.LENGTH_LONG).show();
			// Codes other than 1 and 2 produce only the numeric toast. With code 1, two toasts are
			// queued, the number first.
			if(code == 1){
				Toast.makeText(holder.activity.activity, "订购成功", Toast.LENGTH_LONG).show();
			}
			if(code == 2){
				Toast.makeText(holder.activity.activity, "订购失败", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void operationResult(Result arg0) {
		onOrderResult((OrderResult) arg0);
	}
	
}
