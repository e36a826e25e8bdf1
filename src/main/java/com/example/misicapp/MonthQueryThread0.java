/*
 * Queries monthly-subscription status for one fixed service ID on a separate thread, then posts a
 * message to the activity's handler. The message has what 0, and arg1 0 when the response code
 * equals "000000" or 1 for any other code.
 */
package com.example.misicapp;

import android.os.Message;

import com.cmsc.cmmusic.common.CPManagerInterface;

class MonthQueryThread0 extends Thread
{
  final BaoyueActivity activity;

  MonthQueryThread0(BaoyueActivity activity)
  {
    super();
    this.activity = activity;
  }

  public void run()
  {
    String resCode = CPManagerInterface.queryCPMonth(this.activity, "600927020000005049").getResCode();
    System.out.println("aaaaaaaaa"+resCode);
    Message message = new Message();
    message.what = 0;
    if (resCode.equals("000000"))
      message.arg1 = 0;
    else
      message.arg1 = 1;
    // The handler tells the query threads apart by what: MonthQueryThread0 through
    // MonthQueryThread4 send 0 through 4.
    this.activity.handler.sendMessage(message);
  }
}
