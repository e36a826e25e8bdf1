/*
 * Opens a fixed web URL through an ACTION_VIEW activity when the home banner's default background
 * is tapped.
 */
package com.mivavik.wifi.ui.ad;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivavik.wifi.WMApplication;

class HomeBannerClickListener implements View.OnClickListener {
    final HomeBannerAd owner;

    HomeBannerClickListener(HomeBannerAd homeBannerAd) {
        this.owner = homeBannerAd;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("http://wm.10086.cn/view/wap/musicindex.do?cType=sst_client&nodeId=7638&cid=CHANNEL_ID&ucid="));
        WMApplication.getAppContext().startActivity(intent);
    }
}
