package com.mivavik.wifi.network.protocol.data;

import com.mivavik.wifi.network.httpengine.HttpResult;

/**
 * Answer of prod/data/encrypted?type=hp.
 */
public class HotspotReportResult extends HttpResult {
}
