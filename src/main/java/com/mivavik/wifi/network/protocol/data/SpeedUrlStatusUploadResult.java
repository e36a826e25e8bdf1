package com.mivavik.wifi.network.protocol.data;

import com.mivavik.wifi.network.httpengine.HttpResult;

/**
 * Answer of wifi/v1/config/gatherDLSStatus.
 */
public class SpeedUrlStatusUploadResult extends HttpResult {
}
