/*
 * Worker that looks up Play_Activity's musicId, takes its listening stream address and sends it as
 * message 0's obj to the activity's handler.
 */
package com.example.misicapp;

import android.os.Message;

import com.cmsc.cmmusic.common.MusicQueryInterface;

class SongInfoThread extends Thread {
	final Play_Activity activity;

	SongInfoThread(Play_Activity activity) {
		this.activity = activity;
	}

	public void run() {
		// 获得音乐试听码流网络地址
		String serverId = MusicQueryInterface.getMusicInfoByMusicId(
				activity, activity.musicId).getMusicInfo().getSongListenDir();
		System.out.println("songListenDir" + serverId);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = serverId;
		activity.handler.sendMessage(msg);
	}
}
