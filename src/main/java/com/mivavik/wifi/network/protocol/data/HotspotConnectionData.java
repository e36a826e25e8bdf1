package com.mivavik.wifi.network.protocol.data;

import com.mivavik.wifi.dao.HotspotConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of prod/data/encrypted?type=hd: the recorded sessions of the device's hotspot, as stored.
 */
public class HotspotConnectionData {
	public List<HotspotConnection> sessions = new ArrayList<HotspotConnection>();
}
