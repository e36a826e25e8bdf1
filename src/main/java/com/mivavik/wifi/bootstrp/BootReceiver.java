/*
 * Handles boot and auto-sleep broadcasts. After boot it shows the toolbox notification and hands a
 * Wi-Fi refresh to a background task. For each of the two auto-sleep actions it sets the
 * auto-sleep state and then schedules the next alarm from saved preferences.
 */
package com.mivavik.wifi.bootstrp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivavik.wifi.toolbox.TaskRunner;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.ui.notification.NotificationHelper;
import com.mivavik.wifi.utils.AutoSleepScheduler;
import com.mivavik.wifi.wificonsole.AutoSleepController;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        TrigLog.logDebug("BootReceiver", "onReceive action =" + action);
        // Any action other than these three strings is logged above and otherwise ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            NotificationHelper.showToolbox();
            // The refresh is passed to TaskRunner, so the WifiController call does not run inside
            // onReceive itself.
            TaskRunner.execute(new BootSleepTask(this));
        } else if ("com.mivavik.wifi.notification.AUTO_SLEEP_START".equals(action)) {
            AutoSleepController.setAutoSleep(false, null);
            AutoSleepScheduler.scheduleStartFromPrefs();
        } else if ("com.mivavik.wifi.notification.AUTO_SLEEP_STOP".equals(action)) {
            AutoSleepController.setAutoSleep(true, null);
            AutoSleepScheduler.scheduleStopFromPrefs();
        }
    }
}
