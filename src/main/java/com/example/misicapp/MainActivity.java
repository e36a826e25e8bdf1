/*
 * Main screen hosting four tab fragments (hot songs, ranking, search, recommend) in a ViewPager
 * under a row of tab labels and a cursor image. onCreate stores this instance in its own static
 * context and in MusicMainActivity's, initialises the SDK and builds the views in a fixed order.
 * Tab labels carry indexes 0 to 3, matching the page order; taps and page changes go to
 * MainTabClickListener and MainPageChangeListener.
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

public class MainActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Static reference to the most recently created instance, cleared when that instance is
	 * destroyed; readable by other classes as a Context.
	 */
	public static Context context;
	ViewPager viewPager;
	private LinearLayout tabLayout;
	ImageView cursor;
	private ArrayList<Fragment> fragments;
	int currentIndex;
	int lastIndex;
	private Resources resources;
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

	/**
	 * Both indexes start at 0, the page initViewPager selects first.
	 */
	public MainActivity() {
		currentIndex = 0;
		lastIndex = 0;
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	protected void onDestroy() {
		// Each static is cleared only if it still points at this instance, so destroying an older
		// activity does not wipe a reference a newer one has set.
		if (context == this) {
			context = null;
		}
		if (MusicMainActivity.context == this) {
			MusicMainActivity.context = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Placed before setContentView, which a window feature request requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		context=this;
		// The hosted tabs read the hub's context.
		MusicMainActivity.context = this;
		setContentView(R.layout.activity_main);
		// 初始化sdk
		InitCmmInterface.initSDK(this);
		resources = getResources();
		// initViews comes first because initViewPager uses viewPager, and the colour call below
		// needs hotTextView from initTabs.
		initViews();
		initViewPager();
		initTabs();
		initCursorMatrix();
		hotTextView.setTextColor(0xffff1493);
	}

	/**
	 * 初始化界面视图
	 */
	private void initViews() {
		cursor = (ImageView) findViewById(R.id.cursor);
		tabLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		viewPager = (ViewPager) findViewById(R.id.pvr_user_pager);
		// With four pages, a limit of 3 keeps the other three pages loaded from any tab.
		viewPager.setOffscreenPageLimit(3);
		// 退出按钮
		View backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new MainCloseClickListener(this));
	}

	/**
	 * 初始化Tabs
	 */
	private void initTabs() {
		hotTextView = (TextView) findViewById(R.id.tv_hot);
		rankingTextView = (TextView) findViewById(R.id.tv_ranking);
		searchTextView = (TextView) findViewById(R.id.tv_search);
		recommendTextView = (TextView) findViewById(R.id.tv_recommend);

		hotTextView.setOnClickListener(new MainTabClickListener(this,0));
		rankingTextView.setOnClickListener(new MainTabClickListener(this,1));
		searchTextView.setOnClickListener(new MainTabClickListener(this,2));
		recommendTextView.setOnClickListener(new MainTabClickListener(this,3));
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
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
	}

	/**
	 * 实现Tab选中效果
	 * @param position
	 */
	final void setTabSelected(int position) {
		// Every child of tabLayout is cast to TextView, so the layout may hold only TextViews; the
		// child at position gets the highlight colour used in onCreate, the rest the plain colour.
		int j = tabLayout.getChildCount();

		for (int i = 0; i < j; i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);

			if (position == i) {
				tab.setTextColor(0xffff1493);
			} else {
				tab.setTextColor(0xff303030);
			}
		}
	}

	/**
	 * 设置游标宽度
	 * @param width
	 */
	final void setCursorWidth(int width) {
		// Params change only when the width differs, avoiding a needless layout request; the cast
		// requires the cursor's parent to be a LinearLayout.
		int scale = cursor.getWidth();

		if (width != scale) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor
					.getLayoutParams();
			params.width = width;
			cursor.setLayoutParams(params);
		}
	}
}
