/*
 * On click, opens a monthly subscription for one fixed service ID with an empty defined sequence.
 * The result goes to an OrderResultCallbackC, which toasts on the handler's activity.
 */
package com.example.misicapp;

import android.view.View;

import com.cmsc.cmmusic.common.CPManagerInterface;

class OrderClickListenerC implements View.OnClickListener
{
  final BaoyueHandler orderView;

  OrderClickListenerC(BaoyueHandler handler)
  {
    this.orderView = handler;
  }

  public void onClick(View view)
  {
    String serviceId = "600967020000006090";
    String definedSeq = "";
    CPManagerInterface.openCPMonth(this.orderView.activity, serviceId, definedSeq, new OrderResultCallbackC(this));
  }
}
