/*
 * Shows toasts from any thread. Null or empty text is ignored, calls on the main thread show the
 * toast at once, and calls from other threads pass a ToastRunnable to the application's
 * runOnUiThread. The public methods differ only in where the text comes from, the duration, and
 * whether rich text is applied; that step acts only when the text contains "%001%".
 */
package com.mivavik.wifi.utils;

import android.content.res.Resources;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivavik.wifi.WMApplication;

public class ToastUtils {
	public static void showToastRes(int resId) {	    
		Resources resources = WMApplication.getInstance().getResources();		
		showToast(resources.getString(resId), Toast.LENGTH_LONG, true);
	}
    
	public static void showShortToast(String msg) {	    
        showToast(msg, Toast.LENGTH_SHORT, false);
    }

	private static void showToast(String msg,int duration,boolean richText) {
		if(!TextUtils.isEmpty(msg)){
			// Comparing this thread's looper with the main looper sends calls from background
			// threads to the UI thread before any toast is created.
			if(Looper.myLooper() != Looper.getMainLooper()){
				WMApplication.getInstance().runOnUiThread(new ToastRunnable(msg,duration,richText));
			}else {
				Toast T = Toast.makeText(WMApplication.getInstance(), msg, duration);
				if(richText){
					applyRichText(T,msg);
				}
				T.show();		
			}
		}
	}
    
    public static void showToastResPlain(int resId) {	    
		Resources resources = WMApplication.getInstance().getResources();		
		showToast(resources.getString(resId), Toast.LENGTH_LONG, false);
	}

	static void applyRichText(Toast toast, String msg) {
		// When the marker is present, the toast's text is reset to a SpannableString copy of the
		// whole message, marker included.
		int pos1 = msg.indexOf("%001%");
		if(pos1>-1){
			int pos2 = pos1 + 5;
				Spannable spannableString = new SpannableString(msg);		
				toast.setText(spannableString);
		}
	}

    /**
     * 显示一个长的toast
     */
    public static void showLongToast(String msg) {	    
        showToast(msg, Toast.LENGTH_LONG, false);
    }

    public static void showToastResRich(int resId) {	  
		Resources resources = WMApplication.getInstance().getResources();		
		showToast(resources.getString(resId), Toast.LENGTH_LONG, true);
	}
}
