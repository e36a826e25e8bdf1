// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: one chart.
package com.cmsc.cmmusic.common.data;

public class ChartInfo {
    private final String chartCode;

    public ChartInfo(String chartCode) {
        this.chartCode = chartCode;
    }

    public String getChartCode() {
        return chartCode;
    }
}
