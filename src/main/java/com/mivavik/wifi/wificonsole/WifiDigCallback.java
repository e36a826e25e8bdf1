package com.mivavik.wifi.wificonsole;

import com.mivavik.wifi.wificonsole.fetcher.APInfo;

import java.util.List;

/**
 * Outcome of a WifiDigger lookup.
 */
public interface WifiDigCallback {

    void onDigError(int error, boolean isSystemScan);

    /** The shared credentials found, one APInfo (with password) per AP. */
    void onDigResult(List<APInfo> infos);
}
