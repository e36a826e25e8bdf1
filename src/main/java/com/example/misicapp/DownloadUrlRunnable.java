/*
 * Runnable that asks CPManagerInterface for a full-song download URL for the stored song and
 * resource IDs and sends the reply to DownloadUrlCallback, which can reach Pay1Activity through
 * this object.
 */
package com.example.misicapp;

import com.cmsc.cmmusic.common.CPManagerInterface;

class DownloadUrlRunnable implements Runnable {
	final Pay1Activity activity;
	
	final String songId;
	
	final String resourceId;
	
	DownloadUrlRunnable(Pay1Activity activity, String songId, String resourceId) {
		this.activity = activity;
		this.songId = songId;
		this.resourceId = resourceId;
	}
	
	public void run() {
		CPManagerInterface.queryCPFullSongDownloadUrl(activity, songId, resourceId, "0", new DownloadUrlCallback(this));
	}
}
