/*
 * Base for the app's activities: each lifecycle callback is logged by class name. The activity
 * registers with WMApplication in onCreate and unregisters in onDestroy. Pause and resume are
 * passed to AnalyticsTracker and WMApplication after the framework call. Subclasses that override
 * these callbacks must call super, or registration and tracking stop for them.
 */
package com.mivavik.wifi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.toolbox.debug.DebugLog;

public class BaseActivity extends FragmentActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.logEnter(getLocalClassName());
        super.onCreate(savedInstanceState);
        // Added after super.onCreate so the application only holds an initialised activity;
        // onDestroy removes it again after super.onDestroy.
        WMApplication.getInstance().addActivity(this);
    }
    
    @Override
    protected void onDestroy() {
        DebugLog.logEnter(getLocalClassName());
        super.onDestroy();
        WMApplication.getInstance().removeActivity(this);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        DebugLog.logEnter(getLocalClassName());
        super.onNewIntent(intent);
    }
    
    @Override
    protected void onPause() {
        DebugLog.logEnter(getLocalClassName());
        super.onPause();
        AnalyticsTracker.onActivityPause(this);
        WMApplication.getInstance().onActivityPaused(this);
    }
    
    @Override
    protected void onRestart() {
        DebugLog.logEnter(getLocalClassName());
        super.onRestart();
    }
    
    @Override
    protected void onResume() {
        DebugLog.logEnter(getLocalClassName());
        super.onResume();
        AnalyticsTracker.onActivityResume(this);
        WMApplication.getInstance().onActivityResumed(this);
    }
    
    @Override
    protected void onStart() {
        DebugLog.logEnter(getLocalClassName());
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        DebugLog.logEnter(getLocalClassName());
        super.onStop();
    }
}
