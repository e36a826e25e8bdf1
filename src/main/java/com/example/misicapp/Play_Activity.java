/*
 * Online playback screen: takes the song id and name from the intent and starts SongInfoThread to
 * fetch the song. It builds a MusicPlayer tied to the progress SeekBar and keeps a non-cancelable
 * loading dialog up until dismissLoading runs. onDestroy releases the player.
 */
package com.example.misicapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.arcapps.i.R;
import com.music.player.core.MusicPlayer;

/**
 * 在线播放歌曲activity
 */
public class Play_Activity extends Activity{

	Handler handler = new PlayHandler(this);
	private ProgressDialog loadingDialog = null;

	String musicId;
	private String musicName;
	private TextView nameTextView;
	
	private ImageButton playButton;
	private ImageButton toggleButton;
	MusicPlayer player;
	private SeekBar progressBar;
	
	String serverId;
	
	/**
	 * Does nothing when no dialog is showing; clearing the field lets a later showLoading build a
	 * new one.
	 */
	void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	void showLoading(String msg) {
		// A call while a dialog is up does nothing, so the first message stays.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage(msg);
			loadingDialog.setIndeterminate(false);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle){
		super.onCreate(paramBundle);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_play);
		Intent local = getIntent();
		musicId = local.getStringExtra("musicid");
		musicName = local.getStringExtra("musicname");
		// Started before the views and player are assigned, so it must not use them until onCreate
		// has finished.
		SongInfoThread localReqThread = new SongInfoThread(this);
		localReqThread.start();
		playButton=(ImageButton)findViewById(R.id.imageButton1);
		toggleButton=(ImageButton)findViewById(R.id.imageView1);
		nameTextView=(TextView)findViewById(R.id.textView1);
		nameTextView.setText(musicName);
		progressBar=(SeekBar)findViewById(R.id.music_progress);
		player=new MusicPlayer(progressBar);		
		progressBar.setOnSeekBarChangeListener(new PlaySeekBarListener(this));
		showLoading("请等待...");
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		player.release();
	}
	
	
}
