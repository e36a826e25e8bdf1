/*
 * Shows a long toast naming the fragment's download folder when message code 111 arrives. Other
 * codes do nothing. Messages are handled on the looper this handler was bound to.
 */
package com.example.misicapp;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler {
	final HotSongsFragment fragment;

	DownloadHandler(HotSongsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// download finished: tell the user where the file was saved
		case 111:
			Toast.makeText(MusicMainActivity.context,
					"已下载到" + fragment.downloadPath, Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
}
