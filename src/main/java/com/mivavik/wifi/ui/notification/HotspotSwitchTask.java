/*
 * Toggles the hotspot as the task that NotificationHelper.handleHotspotSwitch hands to TaskRunner
 * after setting hotspotSwitchOngoing. On success the flag stays set until
 * NotificationStatusListener sees AP event 13 or 11; on failure this task clears it and redraws
 * from the real AP state.
 */
package com.mivavik.wifi.ui.notification;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.wificonsole.WifiController;

class HotspotSwitchTask implements Runnable
{
    final NotificationHelper helper;

    HotspotSwitchTask(NotificationHelper notificationHelper)
    {
        helper = notificationHelper;
    }

    @Override
    public void run()
    {
        boolean result = WifiController.getInstance().getHotspotManager().toggleWifiAp();
        if (result)
        {
            TrigLog.logDebug(NotificationHelper.TAG, "switch wifi AP success");
        }
        else
        {
            TrigLog.logError(NotificationHelper.TAG, "switch wifi AP FAILED!!!!");
            // Nothing else clears the flag after a failed toggle, so without this reset every
            // later tap would only get the try-later toast.
            NotificationHelper.hotspotSwitchOngoing = false;
            NotificationHelper.refreshHotspotState();
            NotificationHelper.postNotification();
        }
    }
}
