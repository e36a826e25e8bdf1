/*
 * Schedules and cancels two one-shot wall-clock alarms that deliver start and stop broadcasts to
 * BootReceiver at a chosen hour and minute. The times are read from preferences when auto sleep is
 * on. Each alarm is identified by its action string, so scheduling again replaces the pending
 * alarm with that action, and cancelAutoSleepAlarms removes both.
 */
package com.mivavik.wifi.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.bootstrp.BootReceiver;
import com.mivavik.wifi.toolbox.debug.TrigLog;

import java.util.Calendar;
import java.util.TimeZone;

public class AutoSleepScheduler {
    private static final String ACTION_AUTO_SLEEP_START = "com.mivavik.wifi.notification.AUTO_SLEEP_START";
    private static final String ACTION_AUTO_SLEEP_STOP = "com.mivavik.wifi.notification.AUTO_SLEEP_STOP";

    public static void cancelAutoSleepAlarms() {
        TrigLog.logStep();
        cancelAlarm(ACTION_AUTO_SLEEP_START);
        cancelAlarm(ACTION_AUTO_SLEEP_STOP);
    }

    public static void scheduleStartAlarm(int hour, int minute) {
        TrigLog.logDebug("autoSleep", "sendAutoSleepStartAlarm hour=" + hour + ",min=" + minute);
        scheduleAlarm(ACTION_AUTO_SLEEP_START, hour, minute);
    }

    /**
     * Rebuilds a PendingIntent equal to the scheduled one, with the same receiver, the same action
     * and request code 0. AlarmManager.cancel matches by that equality, so this removes the alarm
     * that used this action.
     */
    private static void cancelAlarm(final String action) {
        final Intent intent = new Intent(WMApplication.getInstance(), BootReceiver.class);
        intent.setAction(action);
        final PendingIntent broadcast = PendingIntent.getBroadcast(WMApplication.getInstance(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        ((AlarmManager)WMApplication.getInstance().getSystemService("alarm")).cancel(broadcast);
    }

    /**
     * The calendar is set to today at hour:minute:00.000 in the default time zone. For example, at
     * 23:30 a call with 22, 0 lands on 22:00 tomorrow, while at 21:00 it lands on 22:00 today.
     * FLAG_CANCEL_CURRENT drops any earlier PendingIntent for the action, and RTC_WAKEUP fires
     * once at that wall-clock time even while the device sleeps.
     */
    private static void scheduleAlarm(final String action, final int hour, final int minute) {
        final Intent intent = new Intent(WMApplication.getInstance(), BootReceiver.class);
        intent.setAction(action);
        final PendingIntent broadcast = PendingIntent.getBroadcast(WMApplication.getInstance(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        final Calendar instance = Calendar.getInstance();
        instance.setTimeZone(TimeZone.getDefault());
        instance.setTimeInMillis(System.currentTimeMillis());
        instance.set(Calendar.HOUR_OF_DAY, hour);
        instance.set(Calendar.MINUTE, minute);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        SystemClock.elapsedRealtime();
        final long currentTimeMillis = System.currentTimeMillis();
        long timeInMillis;
        // a time already passed today is moved to tomorrow
        if (currentTimeMillis > (timeInMillis = instance.getTimeInMillis())) {
            instance.add(5, 1);
            timeInMillis = instance.getTimeInMillis();
        }

        TrigLog.logDebug("autosleep", "selectTime= " + timeInMillis + ", current=" + currentTimeMillis);
        final long delay = timeInMillis - currentTimeMillis;
        ((AlarmManager)WMApplication.getInstance().getSystemService("alarm")).set(AlarmManager.RTC_WAKEUP, timeInMillis, broadcast);
    }

    /**
     * Acts only when wifi_auto_sleep is true. The time is stored as "HH:mm", so the default
     * "22:00" splits into 22 and 0; a value without a colon or with non-digits throws.
     */
    public static void scheduleStartFromPrefs() {
        TrigLog.logStep();
        if (PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_auto_sleep", false)) {
            final String[] split = ((String) PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_auto_sleep_start_time", "22:00")).split(":");
            scheduleStartAlarm(Integer.valueOf(split[0]), Integer.valueOf(split[1]));
        }
    }

    public static void scheduleStopAlarm(final int hour, final int minute) {
        TrigLog.logDebug("autoSleep", "sendAutoSleepStopAlarm hour=" + hour + ",min=" + minute);
        scheduleAlarm(ACTION_AUTO_SLEEP_STOP, hour, minute);
    }

    /**
     * Mirrors scheduleStartFromPrefs for the end time; the default "06:00" becomes 6 and 0.
     */
    public static void scheduleStopFromPrefs() {
        TrigLog.logStep();
        if (PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_auto_sleep", false)) {
            final String[] split = ((String) PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_auto_sleep_end_time", "06:00")).split(":");
            scheduleStopAlarm(Integer.valueOf(split[0]), Integer.valueOf(split[1]));
        }
    }

}
