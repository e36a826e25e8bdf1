/*
 * Music hub screen with the same four tab fragments in a ViewPager as MainActivity, but with a
 * blue highlight, a header text closed through MusicMainCloseListener and a back button handled by
 * MusicMainExitListener. onCreate stores this instance in the static context, initialises the SDK,
 * builds views, pager, tabs and cursor in that order and prints device information. Tab labels
 * carry indexes 0 to 3, matching the page order.
 */
package com.example.misicapp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.arcapps.i.R;
import com.cmsc.cmmusic.init.InitCmmInterface;

import java.util.ArrayList;

public class MusicMainActivity extends FragmentActivity implements View.OnClickListener {
	int currentIndex;
	int lastIndex;
	ImageView cursor;
	private LinearLayout tabLayout;
	ViewPager viewPager;
	/**
	 * Static reference to the latest instance, cleared when that instance is destroyed; the chart
	 * threads, member listener and order callback use it as their Context.
	 */
	public static Context context;
	private Resources resources;
	private ArrayList<Fragment> fragments;
	/**
	 * 好听歌曲标签
	 */
	TextView hotTextView;
	/**
	 * 歌曲排行标签
	 */
	private TextView rankingTextView;
	/**
	 *  歌曲查询标签
	 */
	private TextView searchTextView;
	/**
	 * 为你推荐标签
	 */
	private TextView recommendTextView;
	private TextView headerTextView;
	/**
	 * 构造函数
	 */
	public MusicMainActivity() {
		// Both indexes start at 0, the page initViewPager selects first.
		this.currentIndex = 0;
		this.lastIndex = 0;
	}

	@Override
	public void onClick(View view) {
		
	}

	@Override
	protected void onDestroy() {
		// MainActivity also writes this field, so it is cleared only while it still points here; a
		// reference set by a later activity survives.
		if (context == this) {
			context = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placed before setContentView, which a window feature request requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		context=this;
		setContentView(R.layout.activity_musicmain);
		// The hub is the section's entry, so it initialises the SDK its tabs query.
		InitCmmInterface.initSDK(this);
		resources=getResources();
		// initViews must run first since initViewPager uses viewPager, and hotTextView is only set
		// once initTabs has run.
		initViews();
		initViewPager();
		initTabs();
		initCursorMatrix();
		hotTextView.setTextColor(0xff0080ff);
		// The device information is only printed to standard output.
		String info = DeviceUtils.getDeviceInfo(context);
		System.out.println("aaaaaaaaaaaa"+ info);
		
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		cursor = (ImageView) findViewById(R.id.cursor);
		tabLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		viewPager = (ViewPager) findViewById(R.id.pvr_user_pager);
		headerTextView = (TextView) findViewById(R.id.textView1);
		headerTextView.setOnClickListener(new MusicMainCloseListener(this));
		// With four pages, a limit of 3 keeps the other three pages loaded from any tab.
		viewPager.setOffscreenPageLimit(3);
		// 退出按钮
		View backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new MusicMainExitListener(this));
	}
	
	/**
	 * 初始化Tabs
	 */
	private void initTabs() {
		hotTextView = (TextView) findViewById(R.id.tv_hot);
		rankingTextView = (TextView) findViewById(R.id.tv_ranking);
		searchTextView = (TextView) findViewById(R.id.tv_search);
		recommendTextView = (TextView) findViewById(R.id.tv_recommend);

		// Indexes 0 to 3 match the order the fragments are added in initViewPager.
		hotTextView.setOnClickListener(new MusicMainTabClickListener(this,0));
		rankingTextView.setOnClickListener(new MusicMainTabClickListener(this,1));
		searchTextView.setOnClickListener(new MusicMainTabClickListener(this,2));
		recommendTextView.setOnClickListener(new MusicMainTabClickListener(this,3));
	}

	/**
	 * 初始化游标矩阵
	 */
	private void initCursorMatrix() {
		Matrix matrix = new Matrix();
		// A zero translation leaves the cursor at its start, over the first tab.
		matrix.postTranslate(0, 0);
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		fragments = new ArrayList<Fragment>();
		HotSongsFragment hotSongFragment = new HotSongsFragment();
		RankingFragment rankingFragment = new RankingFragment();
		SearchFragment searchFragment = new SearchFragment();
		RecommendFragment recommendFragment = new RecommendFragment();

		// Add order defines page indexes: 0 hot, 1 ranking, 2 search, 3 recommend.
		fragments.add(hotSongFragment);
		fragments.add(rankingFragment);
		fragments.add(searchFragment);
		fragments.add(recommendFragment);

		FragmentTabAdapter tabAdapter = new FragmentTabAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(tabAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MusicMainPageChangeListener(this));
	}

	/**
	 * 实现Tab选中效果
	 * @param position
	 */
	final void setTabSelected(int position) {
		// Every child of tabLayout is cast to TextView, so the layout may hold only TextViews; the
		// selected one gets the same blue as onCreate, the rest the plain colour.
		int j = tabLayout.getChildCount();

		for (int i = 0; i < j; i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);

			if (position == i) {
				tab.setTextColor(0xff0080ff);
			} else {
				tab.setTextColor(0xff303030);
			}
		}
	}
	
	/**
	 * 设置游标宽度
	 * @param i
	 */
	final void setCursorWidth(int i) {
		// Params change only when the width differs, avoiding a needless layout request; the cast
		// requires a LinearLayout parent.
		int scale = cursor.getWidth();

		if (i != scale) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor
					.getLayoutParams();
			params.width = i;
			cursor.setLayoutParams(params);
		}
	}
}
