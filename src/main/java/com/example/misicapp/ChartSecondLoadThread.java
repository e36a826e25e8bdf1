/*
 * Background query for the second chart: fetches the chart list, stores it and the code of the
 * entry at index 1 on the ranking fragment, and sends message 1, which ChartResultHandler turns
 * into flag "2".
 */
package com.example.misicapp;

import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.data.ChartInfo;
import com.cmsc.cmmusic.common.data.ChartListRsp;

class ChartSecondLoadThread extends Thread {
	final ChartSecondClickListener listener;

	ChartSecondLoadThread(ChartSecondClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		super.run();
		ChartListRsp localChartListRsp = MusicQueryInterface.getChartInfo(
				MusicMainActivity.context, 1, 30);
		// Fewer than two entries means index 1 does not exist, so the thread returns without a
		// message.
		if (localChartListRsp == null || localChartListRsp.getChartInfos() == null
				|| localChartListRsp.getChartInfos().size() < 2) {
			return;
		}
		listener.fragment.chartInfos = localChartListRsp.getChartInfos();
		System.out.println("ccc"+listener.fragment.chartInfos.size());
		listener.fragment.chartName = (((ChartInfo) listener.fragment.chartInfos
				.get(1)).getChartCode());
		System.out.println("ccc"+listener.fragment.chartName);
		System.out.println("ccc"+localChartListRsp.getResCode());
		// Only "000000" sends the message; the fragment fields above are updated either way.
		if (localChartListRsp.getResCode().equals("000000")) {
			listener.fragment.handler
			.obtainMessage(1).sendToTarget();
		}
	}
}
