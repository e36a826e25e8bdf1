/*
 * Handler that turns message codes into calls on the home view. It covers starting a dig and
 * handling its result, four wifi connection steps that each expect a WifiInfo in obj, and showing
 * the banner ad. Unknown codes are ignored.
 */
package com.mivavik.wifi.ui.home;

import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Message;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.ui.ad.BannerAdPool;

class HomeHandler extends Handler {
    final HomeWifiView homeView;

    HomeHandler(HomeWifiView view) {
        homeView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        TrigLog.logDebug("HomeWifiView", "handleMessage = " + msg.what);
        switch (msg.what) {
            case 2:
                homeView.startDig();
                break;
            case 3:
                // arg1 is 1 or 0 for the visible flag and arg2 is the saved count, packed this way
                // by WifiStateListener.onProgress.
                homeView.handleDigResult(msg.arg1, msg.arg2);
                break;
            case 11: {
                WifiInfo info = (WifiInfo) msg.obj;
                homeView.handleRetry(info);
                break;
            }
            case 12: {
                WifiInfo info = (WifiInfo) msg.obj;
                homeView.onConnectedStatus(info);
                break;
            }
            case 13: {
                WifiInfo info = (WifiInfo) msg.obj;
                homeView.ensureApState(info);
                break;
            }
            case 14: {
                WifiInfo info = (WifiInfo) msg.obj;
                homeView.onConnectSuccess(info);
                break;
            }
            case 100000:
                // HomeListAdapter posts 100000 when it first inflates the banner row; the pool
                // records the display before the ad resumes.
                BannerAdPool.getInstance().reportShown();
                homeView.resumeAd();
                break;
            default:
                break;
        }
    }
}
