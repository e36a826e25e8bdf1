package com.mivavik.wifi.network.protocol.data;

import com.mivavik.wifi.network.httpengine.HttpResult;

/**
 * Answer of prod/data/encrypted?type=hd.
 */
public class HotspotConnectionReportResult extends HttpResult {
}
