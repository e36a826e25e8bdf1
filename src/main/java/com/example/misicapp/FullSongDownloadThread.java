/*
 * Background thread that downloads a full song from the given URL. It saves the file through
 * SongMenuPopup.downloadFile, using the listener's handler and the name of the listener's selected
 * song.
 */
package com.example.misicapp;

class FullSongDownloadThread extends Thread {
    final FullSongUrlCallback parentCallback;
    final String downUrl;

    FullSongDownloadThread(FullSongUrlCallback parentCallback, String url) {
        this.parentCallback = parentCallback;
        downUrl = url;
    }

    @Override
    public void run() {
		// Every exception is swallowed, including a bad index or cast, so a failure leaves only
		// what downloadFile itself prints.
		try {
			parentCallback.parentListener.songMenu.downloadFile(parentCallback.parentListener.handler, downUrl, ((SongItem) parentCallback.parentListener.songList
					.get(parentCallback.parentListener.position)).getSongName());
		} catch (Exception e) {
			// ignored
		}
	}
}
