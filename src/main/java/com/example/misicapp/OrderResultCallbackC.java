/*
 * Receives the outcome of the order opened by an OrderClickListenerC and shows a toast on the
 * activity reached through that listener's orderView. The SDK calls operationResult, which narrows
 * the result and passes it to handleOrderResult.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class OrderResultCallbackC implements CMMusicCallback
{
  final OrderClickListenerC clickListener;

  OrderResultCallbackC(OrderClickListenerC listener)
  {
    this.clickListener = listener;
  }

  /**
   * Code 1 toasts success and 2 toasts failure, both with Toast.LENGTH_LONG. A null
   * result or any other code is ignored.
   */
  public void handleOrderResult(OrderResult result)
  {
    if (result != null)
    {
      int resultCode = result.getResultCode();
      if (resultCode == 1)
        Toast.makeText(this.clickListener.orderView.activity, "订购成功", Toast.LENGTH_LONG).show();
      if (resultCode == 2)
        Toast.makeText(this.clickListener.orderView.activity, "订购失败", Toast.LENGTH_LONG).show();
    }
  }

  /**
   * A null result passes the cast and is then ignored by handleOrderResult, but a Result of any
   * other subtype would throw ClassCastException here.
   */
  @Override
  public void operationResult(Result result)
  {
    handleOrderResult((OrderResult)result);
  }
}
