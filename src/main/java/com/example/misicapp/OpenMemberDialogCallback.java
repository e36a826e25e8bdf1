/*
 * Receives the membership result for OpenMemberDialogClickListener. operationResult casts the SDK
 * result to OrderResult, and onOrderResult toasts its message; a null result shows nothing.
 */
package com.example.misicapp;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class OpenMemberDialogCallback implements CMMusicCallback {
    final OpenMemberDialogClickListener listener;

    OpenMemberDialogCallback(OpenMemberDialogClickListener openmemberdialogclicklistener) {
        listener = openmemberdialogclicklistener;
    }

    public void onOrderResult(OrderResult result) {
        if (result != null) {
            // The listener holds no context, so the toast uses MusicMainActivity's static context.
            Toast toast = Toast.makeText(MusicMainActivity.context, result.getResMsg(),
                    Toast.LENGTH_LONG);
            toast.show();
        }
    }
    

    @Override
    public void operationResult(Result result) {
   
    onOrderResult((OrderResult)result);    
    }
    
}
