package com.mivavik.wifi.network.protocol.data;

import java.util.List;

/**
 * Body of wifi/v1/config/gatherDLSStatus: the measured speed, the URL that worked, those that
 * failed, and the AP the test ran on (serialized as it is).
 */
public class SpeedUrlStatusUploadData {
	public String speed;
	public String successUrl;
	public List<String> failureUrls;
	public Object wifiInfo;
}
