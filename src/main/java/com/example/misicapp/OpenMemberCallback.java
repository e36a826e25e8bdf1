/*
 * Receives the membership result for OpenMemberClickListener. operationResult casts the SDK result
 * to OrderResult, and onOrderResult shows its message as a long toast in the listener's context; a
 * null result shows nothing.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class OpenMemberCallback implements CMMusicCallback
{

    final OpenMemberClickListener listener;

    OpenMemberCallback(OpenMemberClickListener openmemberclicklistener)
    {
        listener = openmemberclicklistener;
    }

    public void onOrderResult(OrderResult orderresult)
    {
        if(orderresult != null)
        {
            Toast toast = Toast.makeText(listener.context, orderresult.getResMsg(), Toast.LENGTH_LONG);
            toast.show();
        }
    }

	@Override
	public void operationResult(Result result) {
		onOrderResult((OrderResult)result);
		
	}

}
