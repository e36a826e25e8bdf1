package com.mivavik.wifi.network.protocol.data;

import com.mivavik.wifi.network.httpengine.HttpResult;

import java.util.List;

/**
 * Answer of wifi/v1/config/client: the thresholds and counts the client keeps in its preferences,
 * and the operation materials per kind.
 */
public class ConfigResult extends HttpResult {
	public Data data;

	public static class Data {
		public Integer showFreeWifiCount;
		public Integer gatherWifiCountOnce;
		public Integer singleTipLowThreshold;
		public Integer singleTipReduceThreshold;
		public Integer singleRefreshThreshold;
		public Integer singleTipReduceThresholdInterval;
		public Materials materials;

		@Override
		public String toString() {
			return "{showFreeWifiCount=" + showFreeWifiCount + ", gatherWifiCountOnce=" + gatherWifiCountOnce
					+ ", singleTipLowThreshold=" + singleTipLowThreshold + ", singleTipReduceThreshold="
					+ singleTipReduceThreshold + ", singleRefreshThreshold=" + singleRefreshThreshold
					+ ", singleTipReduceThresholdInterval=" + singleTipReduceThresholdInterval + ", materials="
					+ materials + "}";
		}
	}

	public static class Materials {
		public List<BusinessConfig> pull_to_refresh_loading;
		public List<BusinessConfig> connected_banner_bg;
		public List<BusinessConfig> splash_bg;
		public List<BusinessConfig> pull_to_refresh_finish;

		@Override
		public String toString() {
			return "{splash_bg=" + splash_bg + ", connected_banner_bg=" + connected_banner_bg
					+ ", pull_to_refresh_loading=" + pull_to_refresh_loading + ", pull_to_refresh_finish="
					+ pull_to_refresh_finish + "}";
		}
	}

	@Override
	public String toString() {
		return "ConfigResult{code=" + code + ", data=" + data + "}";
	}
}
