/*
 * Background search: it queries songs by the URL-encoded keyword with arguments 1 and 30. On
 * result code "000000" it stores the list and sends message 0; any other code posts a runnable
 * that dismisses the dialog and toasts.
 */
package com.example.misicapp;

import android.os.Message;
import android.widget.Toast;

import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.data.MusicListRsp;

import java.net.URLEncoder;

class SearchThread extends Thread {
	final SearchClickListener listener;

	SearchThread(SearchClickListener listener) {
		this.listener = listener;
	}

	public void run() {

		// The one-argument URLEncoder.encode uses the platform default charset.
		MusicListRsp musicListRsp = MusicQueryInterface.getMusicsByKey(
				MusicMainActivity.context, URLEncoder.encode(listener.keyword),
				"歌曲", 1, 30);
		System.out.println("qqqq" + musicListRsp.getResCode());

		if (musicListRsp.getResCode().equals("000000")) {
			// Stored before the message is sent, so the handler finds the list when it runs.
			listener.fragment.musicList = musicListRsp.getMusics();
			Message msg = new Message();
			msg.what = 0;
			listener.fragment.handler.sendMessage(msg);
		} else {
			// Toasts must be shown on the UI thread
			listener.fragment.handler.post(new Runnable() {
				public void run() {
					listener.fragment.progressDialog.dismiss();
					Toast.makeText(MusicMainActivity.context, "没有找到内容",
							Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
