/*
 * Stand-in for the Sun ad SDK, which can't be had here. The SDK's periodic alarm and its receiver.
 */
package com.sun.impl.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class AlarmScheduler {
    public static String TAG = "AlarmScheduler";
    public static AlarmScheduler instance;

    public Context context;
    public BroadcastReceiver receiver;
    public PendingIntent pendingIntent;
    public AlarmManager alarmManager;

    public static synchronized AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            AlarmScheduler scheduler = new AlarmScheduler();
            scheduler.context = context.getApplicationContext();
            scheduler.alarmManager = (AlarmManager) scheduler.context.getSystemService(Context.ALARM_SERVICE);
            scheduler.receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    Log.i(TAG, "alarm: " + intent.getAction());
                }
            };
            scheduler.context.registerReceiver(scheduler.receiver, new IntentFilter("com.action.alarm.manager"));
            instance = scheduler;
        }
        return instance;
    }
}
