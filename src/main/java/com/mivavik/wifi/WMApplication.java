package com.mivavik.wifi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.ImageLoader;
import com.example.misicapp.BitmapCache;
import com.mivavik.wifi.battery.monitor.BatteryMonitor;
import com.mivavik.wifi.bootstrp.BootStrapper;
import com.mivavik.wifi.toolbox.debug.QAConfig;
import com.mivavik.wifi.update.AppUpdateUi;
import com.mivavik.wifi.utils.ThreadUtils;
import com.vellevo.update.UpdateAgent;
import com.arcapps.i.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the process-wide context, the main-thread handler, the shared image loader and
 * the list of live activities. Its start runs the app's bootstrap.
 */
public class WMApplication extends Application {
    private static WMApplication instance;
    public static ImageLoader imageLoader;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Activity> activities = new ArrayList<Activity>();
    private Activity resumedActivity;

    public WMApplication() {
        instance = this;
    }

    public static WMApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context a() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        imageLoader = new ImageLoader(ThreadUtils.getRequestQueue(), new BitmapCache());
        AppUpdateUi updateUi = new AppUpdateUi(this);
        UpdateAgent.init(this, QAConfig.appKey, AppUpdateUi.CHANNEL, android.util.Log.ERROR, updateUi);
        UpdateAgent.startUpdateEngine(updateUi, getString(R.string.app_name), getString(R.string.update_download_desc));
        BatteryMonitor.getInstance();
        BootStrapper.initApp();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    public void onActivityPaused(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    public void post(Runnable task) {
        mainHandler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    public void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public void postToUiThread(Runnable task) {
        mainHandler.post(task);
    }

    public void postToMainThread(Runnable task) {
        mainHandler.post(task);
    }

    /**
     * Runs the task on the main thread: the image loader it may use throws elsewhere.
     */
    public void execute(Runnable task) {
        runOnUiThread(task);
    }
}
