/*
 * Handler for Pay1Activity: message 112, the code DownloadUrlCallback's download path reports
 * with, shows a long toast naming the activity's downloadPath, and other codes are ignored.
 */
package com.example.misicapp;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class Pay1Handler extends Handler {
	final Pay1Activity activity;

	Pay1Handler(Pay1Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 112:
			Toast.makeText(activity,
					"已下载到" + activity.downloadPath, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
