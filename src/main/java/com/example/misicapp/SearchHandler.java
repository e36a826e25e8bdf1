/*
 * UI-thread side of the search: message 0 binds the fetched music list to the result list and
 * dismisses the wait dialog, and message 111 toasts a fixed path under external storage.
 */
package com.example.misicapp;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SearchHandler extends Handler {
	final SearchFragment fragment;

	SearchHandler(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// The item listener reads fragment.musicList at click time, so it sees whichever list
			// is current then.
			fragment.resultList
					.setOnItemClickListener(new SearchResultClickListener(this));
			fragment.resultList.setAdapter(new SearchResultAdapter(
					fragment.musicList, MusicMainActivity.context));
			fragment.progressDialog.dismiss();
			break;
		case 111:
			String downPath = Environment
					.getExternalStorageDirectory()
					+ "/DownFile"
					+ "/" + "中...";
			Toast.makeText(MusicMainActivity.context, "已下载到" + downPath,
					Toast.LENGTH_LONG).show();
			break;
		}
	}
}
