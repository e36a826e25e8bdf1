// Stand-in for com.music.player.core.MusicPlayer, a player library no registry serves: a
// MediaPlayer wrapper that, while the player plays, moves the SeekBar along with the position
// (the bar's max stands for the whole duration).
package com.music.player.core;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

public class MusicPlayer {
    private static final long TICK_MS = 500;

    public MediaPlayer mediaPlayer;
    private final SeekBar seekBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                if (duration > 0) {
                    seekBar.setProgress((int) ((long) seekBar.getMax() * mediaPlayer.getCurrentPosition() / duration));
                }
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public MusicPlayer(SeekBar seekBar) {
        this.seekBar = seekBar;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MusicPlayer.this.seekBar.setProgress(MusicPlayer.this.seekBar.getMax());
            }
        });
        handler.postDelayed(tick, TICK_MS);
    }

    /** Stops following the player and frees it. */
    public void release() {
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
