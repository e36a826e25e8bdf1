/*
 * Splash screen that stays up for 1.5 seconds before the home screen opens. onCreate shows either
 * the splash layout or a full-screen image from business entry 1, reports an event and posts
 * delayed message 1. GuideHandlerCallback turns that message into gotoHome. onDestroy removes the
 * message if it is still pending.
 */
package com.mivavik.wifi.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.business.BusinessManager;
import com.mivavik.wifi.dao.Business;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.BaseActivity;
import com.mivavik.wifi.ui.HomeActivity;
import com.mivavik.wifi.ui.widget.CustomNetworkImageView;
import com.arcapps.i.R;

public class UserGuideActivity extends BaseActivity {
    private Handler handler = new Handler(new GuideHandlerCallback(this));

    /**
     * Starts HomeActivity, finishes this one and sets the fade pair; overridePendingTransition
     * must come right after startActivity/finish to apply to this switch.
     */
    final void gotoHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
        overridePendingTransition(R.anim.homeactivity_fade_in, R.anim.splashactivity_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Business buss = BusinessManager.getInstance().getBusiness(1);
        // The image view is used only when the entry exists, has a path, and that path is already
        // cached at size 0x0, the same size set on the view below.
        if (buss == null || TextUtils.isEmpty(buss.getStorePath()) || !WMApplication.imageLoader.isCached(buss.getStorePath(), 0, 0)) {
            setContentView(R.layout.activity_splash);
        } else {
            TrigLog.logDebug("UserGuideActivity", "buss = " + buss.toString());
            CustomNetworkImageView mCustomNetworkImageView = new CustomNetworkImageView(getApplicationContext());
            mCustomNetworkImageView.setDesiredSize(0, 0);
            // -1 is MATCH_PARENT for both dimensions, and FIT_XY stretches the image to fill the
            // screen.
            mCustomNetworkImageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            mCustomNetworkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mCustomNetworkImageView.setImageUrl(buss.getStorePath(), WMApplication.imageLoader);
            setContentView(mCustomNetworkImageView);
        }
        UbcEvents.reportEvent010001();
        this.handler.sendEmptyMessageDelayed(1, 1500);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending message so gotoHome cannot run after the activity is destroyed.
        this.handler.removeMessages(1);
        super.onDestroy();
    }
}
