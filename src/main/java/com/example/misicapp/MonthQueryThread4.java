/*
 * Queries monthly-subscription status for one fixed service ID on a separate thread, then posts a
 * message to the activity's handler. The message has what 4, and arg1 0 when the response code
 * equals "000000" or 1 for any other code.
 */
package com.example.misicapp;

import android.os.Message;

import com.cmsc.cmmusic.common.CPManagerInterface;

class MonthQueryThread4 extends Thread {
    final BaoyueActivity activity;

    MonthQueryThread4(BaoyueActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        String resCode = CPManagerInterface.queryCPMonth(this.activity, "600967020000006090").getResCode();
        Message message = new Message();
        message.what = 4;
        if (resCode.equals("000000"))
            message.arg1 = 0;
        else
            message.arg1 = 1;
        // The handler tells the query threads apart by what, so this thread's result arrives as
        // what 4.
        this.activity.handler.sendMessage(message);
    }
}
