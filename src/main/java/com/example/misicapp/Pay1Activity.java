/*
 * Reads the server and music ids from the launching intent, under the keys "severid" and
 * "musicid", and runs DownloadUrlRunnable on a new thread with them; the activity exposes
 * Pay1Handler and a fixed path on external storage.
 */
package com.example.misicapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import com.arcapps.i.R;

public class Pay1Activity extends BaseActivity {
	Handler handler = new Pay1Handler(this);
	final String downloadPath = Environment
			.getExternalStorageDirectory() + "/DownFile/中...";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baoyuepopmenu);
		Intent intent = this.getIntent();
		String serverId = intent.getStringExtra("severid");
		String musicId = intent.getStringExtra("musicid");
		intent.getStringExtra("musicname");
		new Thread(new DownloadUrlRunnable(this, serverId,
				musicId)).start();
	}
}
