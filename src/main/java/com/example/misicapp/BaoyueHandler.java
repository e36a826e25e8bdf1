/*
 * Updates a BaoyueActivity's action button from handler messages. what 0 to 4 picks which click
 * listener the button gets, and arg1 says whether the product is already ordered. With arg1 0 the
 * button is relabelled and made unclickable; with arg1 1 it becomes clickable and gets that case's
 * listener. what 112 shows a long toast with the activity's download path instead.
 */
package com.example.misicapp;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 根据订购状态设置按钮
 */
class BaoyueHandler extends Handler {
	/**
	 * Owner of the actionButton and downloadPath that every case touches; its views are changed
	 * directly, so messages must be handled on the thread that owns them.
	 */
	final BaoyueActivity activity;

	BaoyueHandler(BaoyueActivity baoyue) {
		this.activity = baoyue;
	}

	@Override
	public void handleMessage(Message msg)
    {
        switch(msg.what){        
        case 0:
        	/*判断是否订购*/
        	if(msg.arg1==0) {
        		activity.actionButton.setText("你已经订购此产品");
        		activity.actionButton.setClickable(false);
        	}
        	// Only clickability and the listener change here; the text is not set, so the button
        	// keeps what it showed before.
        	if(msg.arg1==1) {
        		activity.actionButton.setClickable(true);
        		activity.actionButton.setOnClickListener(new MonthOrderClickListener(this));
        		} 
            break; 
        
        
        case 1:
        /*判断是否订购*/
        	if(msg.arg1==0) {
        		activity.actionButton.setText("你已经订购此产品");
        		activity.actionButton.setClickable(false);
        	}
        	if(msg.arg1==1) {
           		activity.actionButton.setClickable(true);
        		activity.actionButton.setOnClickListener(new OpenCpMonthClickListener(this));
        		} 
        	 break;        
        /**
         * 普通计费A
         * */
        case 2:
        	/*判断是否订购*/
        	if(msg.arg1==0) {
        		activity.actionButton.setText("你已经订购此产品");
        		activity.actionButton.setClickable(false);
        	}
        	if(msg.arg1==1) {
        		activity.actionButton.setClickable(true);
        		activity.actionButton.setOnClickListener(new OrderClickListenerA(this));
        		} 
            break;
          
         /**
          * 普通计费B
          */
        case 3:
        	/*判断是否订购*/
        	if(msg.arg1==0) {
        		activity.actionButton.setText("你已经订购此产品");
        		activity.actionButton.setClickable(false);
        	}
        	if(msg.arg1==1) {
           		activity.actionButton.setClickable(true);
        		activity.actionButton.setOnClickListener(new OrderClickListenerB(this));
        		} 
            break;
          
	      /**
	       * 普通计费C
	       */
	     case 4:
	    	 /*判断是否订购*/
	         if(msg.arg1==0) {
	         	activity.actionButton.setText("你已经订购此产品");
	         	activity.actionButton.setClickable(false);
	         }
	         if(msg.arg1==1) {
	        	 activity.actionButton.setClickable(true);
	         	activity.actionButton.setOnClickListener(new OrderClickListenerC(this));
	      		} 
	          break;
	          
         
       // Not an order-status code: arg1 is ignored and only the toast is shown.
       case 112:
    	    Toast.makeText(activity, "已下载到" + activity.downloadPath,
    	                  Toast.LENGTH_LONG)
    	                  .show();  
            break;
        default:
            break;
        }
   }
    
}
