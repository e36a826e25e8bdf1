/*
 * Reports page start and stop to AnalyticsTracker. On every resume it also posts a
 * ProxyFinishRunnable built from this activity.
 */
package com.mivavik.wifi.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.mivavik.wifi.sdk.AnalyticsTracker;

public class ProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.pageStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.pageStart(this);

        // The Handler uses the looper of the thread that calls onResume, and the runnable fires
        // 1000 ms later.
        new Handler().postDelayed(new ProxyFinishRunnable(this), 1000);
    }
}
