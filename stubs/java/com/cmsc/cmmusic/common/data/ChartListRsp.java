// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: a page of charts.
package com.cmsc.cmmusic.common.data;

import java.util.List;

public class ChartListRsp extends Result {
    private final List<ChartInfo> chartInfos;

    public ChartListRsp(String resCode, String resMsg, List<ChartInfo> chartInfos) {
        super(resCode, resMsg);
        this.chartInfos = chartInfos;
    }

    public List<ChartInfo> getChartInfos() {
        return chartInfos;
    }
}
