/*
 * Handles a tap on the first chart: asks the ranking fragment to show a loading message, then runs
 * ChartFirstLoadThread so the query stays off the UI thread.
 */
package com.example.misicapp;

import android.view.View;

class ChartFirstClickListener implements View.OnClickListener {
	final RankingFragment fragment;

	ChartFirstClickListener(RankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		fragment.showMessage("数据加载中...");
		ChartFirstLoadThread localRankThread = new ChartFirstLoadThread(this);
		localRankThread.start();
	}
}
