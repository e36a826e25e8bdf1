package com.mivavik.wifi.network.protocol.data;

/**
 * One operation material of the client config: an image URL and the time span (epoch ms) in which
 * it is shown.
 */
public class BusinessConfig {
	public String url;
	public long startDate;
	public long endDate;

	public String getUrl() {
		return url;
	}

	public long getStartDate() {
		return startDate;
	}

	public long getEndDate() {
		return endDate;
	}

	@Override
	public String toString() {
		return "{url=" + url + ", startDate=" + startDate + ", endDate=" + endDate + "}";
	}
}
