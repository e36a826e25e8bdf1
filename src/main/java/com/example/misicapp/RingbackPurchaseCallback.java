/*
 * Reports the ringback order started by RingbackPurchaseClickListener. The SDK result is cast to
 * OrderResult; a result code of 1 shows one fixed text and any other code shows another, both as
 * long toasts in the listener's context. A null result shows nothing.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class RingbackPurchaseCallback implements CMMusicCallback {

    final RingbackPurchaseClickListener listener;

    RingbackPurchaseCallback(RingbackPurchaseClickListener ringbackpurchaseclicklistener) {
        listener = ringbackpurchaseclicklistener;
    }

    @Override
    public void operationResult(Result result) {
        onOrderResult((OrderResult) result);
    }

    public void onOrderResult(OrderResult result) {
        if (result != null) {
            if (result.getResultCode() == 1) {
                Toast toast = Toast.makeText(listener.context, "彩铃订购成功", Toast.LENGTH_LONG);
                toast.show();
            } else {
                Toast toast = Toast.makeText(listener.context, "彩铃订购失败", Toast.LENGTH_LONG);
                toast.show();
            }
        }

    }
}
