/*
 * Runs when a chart load thread succeeds: refreshes the fragment's charts, converts the 0-based
 * chart index in what to a 1-based flag and opens RankingActivity. For example what 2 becomes flag
 * "3", shown with header bg3.
 */
package com.example.misicapp;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 根据排行榜序号打开排行榜页面
 */
class ChartResultHandler extends Handler{
	final RankingFragment fragment;

	ChartResultHandler(RankingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		fragment.loadCharts();
		Intent intent = new Intent();
		switch (msg.what) {
		case 0:
			intent.putExtra("flag", "1");
			break;
		case 1:
			intent.putExtra("flag", "2");
			break;
		case 2:
			intent.putExtra("flag", "3");
			break;
		case 3:
			intent.putExtra("flag", "4");
			break;

		default:
			break;
		}
		// chartName was written by the load thread before it sent this message, so it belongs to
		// the selected chart.
		intent.putExtra("chartCode", fragment.chartName);
		intent.setClass(fragment.getActivity(), RankingActivity.class);
		fragment.startActivity(intent);
	}
}
