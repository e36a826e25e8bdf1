/*
 * Plain holder of two public integer counts of Wi-Fi networks.
 */
package com.mivavik.wifi.toolbox.ubc.data;

import com.mivavik.wifi.NoProGuard;

public class WifiFreshListData implements NoProGuard {

    public int wifiHasHeaderCount; //可用wifi
    public int wifiFreeCount; //免费wifi
}
