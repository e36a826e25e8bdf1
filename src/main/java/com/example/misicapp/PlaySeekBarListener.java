/*
 * Turns seek bar drags into player positions: user changes are scaled to milliseconds and kept,
 * and the player seeks only when the drag ends.
 */
package com.example.misicapp;

import android.widget.SeekBar;

class PlaySeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final Play_Activity activity;
	
	int progress;

	PlaySeekBarListener(Play_Activity activity) {
		this.activity = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {

			// e.g. duration 200000 ms and progress 50 of max 100 give 100000; multiplying first
			// keeps integer division from truncating to zero.
			this.progress = activity.player.mediaPlayer.getDuration() * progress
					/ seekBar.getMax();
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	// 停止拖动
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.player.mediaPlayer.seekTo(progress);
	}
}
