/*
 * Lists the songs of one chart. ChartResultHandler launches it with a flag "1" to "4" and a chart
 * code; the flag picks the header image and the code goes to ChartLoadThread, which loads the list
 * in the background. The static context points at the current instance until it is destroyed.
 */
package com.example.misicapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;

import com.arcapps.i.R;
import com.cmsc.cmmusic.common.data.MusicInfo;

import java.util.List;

public class RankingActivity extends Activity{
	public static Context context;
	List<MusicInfo> musicList;
	View headerView;
	private ImageButton backButton;
	Handler handler = new RankingHandler(this);
	private View headerImageView;
	ListView listView;
	
	@Override
	protected void onDestroy() {
		// Cleared only if no newer instance has replaced it.
		if (context == this) {
			context = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle paramBundle){
		super.onCreate(paramBundle);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ranking);
		context = this;
		listView = (ListView) findViewById(R.id.ranking_listview);
		backButton = (ImageButton) findViewById(R.id.ranking_back);
		backButton.setOnClickListener(new CloseClickListener(this));
		Intent intent = this.getIntent();
		String flag = intent.getStringExtra("flag");
		String chartCode = intent.getStringExtra("chartCode");
		headerView = LayoutInflater.from(this).inflate(R.layout.header_view,
				null);
		headerImageView =  headerView.findViewById(R.id.imageView1);
		// flag must be a decimal string: "2" selects bg2, and numbers outside 1 to 4 keep the
		// default background.
		int flags = Integer.valueOf(flag);
		switch (flags) {
		case 1:
			headerImageView.setBackgroundResource(R.drawable.bg1);
			break;
		case 2:
			headerImageView.setBackgroundResource(R.drawable.bg2);
			break;
		case 3:
			headerImageView.setBackgroundResource(R.drawable.bg3);
			break;
		case 4:
			headerImageView.setBackgroundResource(R.drawable.bg4);
			break;

		default:
			break;
		}
		new ChartLoadThread(this,chartCode).start();
	}
}
