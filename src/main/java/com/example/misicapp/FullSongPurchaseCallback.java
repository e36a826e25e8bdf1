/*
 * Handles the result of the full-song URL request made by FullSongPurchaseClickListener.
 * operationResult casts the SDK result to OrderResult, and onOrderResult prints the result message
 * and code, shows the message, and starts a FullSongUrlDownloadThread with the returned URL.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class FullSongPurchaseCallback implements CMMusicCallback {
    final FullSongPurchaseClickListener listener;

    FullSongPurchaseCallback(FullSongPurchaseClickListener fullsongpurchaseclicklistener) {
        listener = fullsongpurchaseclicklistener;
    }

    @Override
    public void operationResult(Result result) {
        onOrderResult((OrderResult) result);
    }

    public void onOrderResult(OrderResult object) {
        // A null result does nothing; a non-null result starts the download thread with whatever
        // URL it carries.
        if (object != null) {
            String downUrl = object.getDownUrl();
            System.out.println("aaaaaaaaaaa" + object.getResMsg());
            System.out.println("aaaaaaaaaaab" + object.getResCode());
            Toast.makeText(listener.context, object.getResMsg(), Toast.LENGTH_LONG).show();
            new FullSongUrlDownloadThread(this, downUrl).start();
        }
    }
}
