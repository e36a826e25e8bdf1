/*
 * On click, opens a monthly subscription for one fixed service ID with an empty defined sequence.
 * The result goes to an OrderResultCallbackA, which toasts on the handler's activity.
 */
package com.example.misicapp;

import android.view.View;

import com.cmsc.cmmusic.common.CPManagerInterface;

class OrderClickListenerA implements View.OnClickListener {
    final BaoyueHandler orderView;

    OrderClickListenerA(BaoyueHandler handler) {
        this.orderView = handler;
    }

    public void onClick(View view) {
        String serviceId = "600927020000005118";
        String definedSeq = "";
        CPManagerInterface.openCPMonth(this.orderView.activity, serviceId, definedSeq, new OrderResultCallbackA(this));
    }

}
