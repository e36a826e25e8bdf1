/*
 * Receives the outcome of a monthly order opened through an OpenCpMonthClickListener and shows a
 * toast on the activity reached through that listener's baoyueHandler. The SDK calls
 * operationResult, which narrows the result and passes it to handleOrderResult.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class CpMonthOrderCallback implements CMMusicCallback
{
  final OpenCpMonthClickListener panel;

  CpMonthOrderCallback(OpenCpMonthClickListener listener)
  {
    this.panel = listener;
  }

  /**
   * Result code 1 toasts success and 2 toasts failure, with Toast.LENGTH_LONG. A null
   * result or any other code shows nothing.
   */
  public void handleOrderResult(OrderResult result)
  {
    if (result != null) {
      int resultCode = result.getResultCode();
      // The message and code are printed to standard output for every non-null result, before the
      // result code is checked.
      System.out.println("getResultCode" + result.getResMsg());
      System.out.println("getResultCode" + result.getResCode());
      if (resultCode == 1)
        Toast.makeText(this.panel.baoyueHandler.activity, "订购成功", Toast.LENGTH_LONG).show();

      if (resultCode == 2)
        Toast.makeText(this.panel.baoyueHandler.activity, "订购失败", Toast.LENGTH_LONG).show();
    }
  }

  /**
   * A null result passes the cast and is then ignored, but a Result of any other subtype would
   * throw ClassCastException here.
   */
  @Override
  public void operationResult(Result result)
  {
    handleOrderResult((OrderResult)result);
  }
}
