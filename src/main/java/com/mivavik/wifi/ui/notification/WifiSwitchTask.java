/*
 * Toggles wifi as the task that NotificationHelper.handleWifiSwitch hands to TaskRunner after
 * setting wifiSwitchOngoing. On success the flag stays set until NotificationStatusListener sees
 * ENABLED or DISABLED; on failure this task clears it and redraws from the live state.
 */
package com.mivavik.wifi.ui.notification;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.wificonsole.AutoSleepController;

class WifiSwitchTask implements Runnable
{
    final NotificationHelper helper;

    WifiSwitchTask(NotificationHelper notificationHelper)
    {
        helper = notificationHelper;
    }

    @Override
    public void run()
    {
        boolean result = AutoSleepController.toggleWifi();
        if (result)
        {
            TrigLog.logDebug(NotificationHelper.TAG, "switch wifi success");
        }
        else
        {
            TrigLog.logError(NotificationHelper.TAG, "switch wifi FAILED!!!!");
            // Nothing else clears the flag after a failed toggle, so without this reset later taps
            // would keep being refused.
            NotificationHelper.wifiSwitchOngoing = false;
            NotificationHelper.refreshWifiState();
            NotificationHelper.postNotification();
        }
    }
}
