package com.mivavik.wifi.sdk;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * The app's analytics: every event and page goes to the analytics service.
 */
public class AnalyticsTracker {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void logEvent(Context context, String eventId, String label) {
        StatService.onEvent(context, eventId, label);
    }

    public static void trackEvent(Context context, String eventId, String label) {
        logEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId, String label) {
        logEvent(context, eventId, label);
    }

    public static void onActivityResume(Activity activity) {
        pageStart(activity);
    }

    public static void onActivityPause(Activity activity) {
        pageStop(activity);
    }

    public static void pageStart(Activity activity) {
        logEvent(appContext != null ? appContext : activity, "page_start", activity.getClass().getSimpleName());
    }

    public static void pageStop(Activity activity) {
        logEvent(appContext != null ? appContext : activity, "page_stop", activity.getClass().getSimpleName());
    }
}
