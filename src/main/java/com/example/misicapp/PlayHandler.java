/*
 * Handles SongInfoThread's message 0: it stores the listening address carried in obj, dismisses
 * the loading view, hands the address to any app that views audio, then finishes Play_Activity.
 */
package com.example.misicapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class PlayHandler extends Handler { // 处理消息
	final Play_Activity activity;

	PlayHandler(Play_Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.serverId = (String) msg.obj;
			activity.dismissLoading();
			Intent intent = new Intent();
			System.out.println("url" + activity.serverId);
			// Data and type are set together because setData alone clears the type, and setType
			// alone clears the data.
			intent.setDataAndType(Uri.parse(activity.serverId), "audio/*");
			intent.setAction(Intent.ACTION_VIEW);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}
}
