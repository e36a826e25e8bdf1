/*
 * Starts the app's long-lived parts in a fixed sequence and keeps launch bookkeeping in
 * preferences. initApp sets up analytics, the database, AP scanning, the monitor service and the
 * toolbox notification. It then updates the version and launch counters, the float window, the
 * saved Wi-Fi connection record and, on API 21 and above, TaskProtectService. startDelayed is a
 * second stage: it queues ConfigFetchTask on the application two seconds later and refreshes
 * auto-sleep at once, without waiting for that task.
 */
package com.mivavik.wifi.bootstrp;

import android.os.Build;
import android.text.TextUtils;

import com.mivavik.wifi.TaskProtectService;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.floatwindow.FloatWindowService;
import com.mivavik.wifi.ui.notification.NotificationHelper;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.DbManager;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.utils.UserProfile;
import com.mivavik.wifi.utils.Utility;
import com.mivavik.wifi.wificonsole.AutoSleepController;
import com.mivavik.wifi.wificonsole.WifiController;
import com.mivavik.wifi.wificonsole.WifiMonitorService;
import com.mivavik.wifi.wificonsole.fetcher.ApScanManager;

public class BootStrapper {

    public static void initApp() {
        WMApplication app = WMApplication.getInstance();

        AnalyticsTracker.init(app);
        DbManager.getInstance();
        ApScanManager.getInstance().init(app, null);
        ApScanManager.getInstance().start();
        WifiMonitorService.start(app);
        NotificationHelper.showToolbox();
        int currentVersionCode = UserProfile.getInstance().getVersionCode();
        int prevVersionCode = PreferenceUtils.getPreference(app, "last_version_code", 0);
        // Example: a stored value of 0 (nothing saved yet) with a current code of 5 takes this
        // branch. 5 is saved, the new-version flag is set, the rating flag is cleared and the
        // launch count is reset to 1. On the next launch 5 is not greater than 5, so the count
        // becomes 2. A lower current code also goes to the else branch.
        if (currentVersionCode > prevVersionCode) {
            PreferenceUtils.putPreference(app, "last_version_code", currentVersionCode);
            PreferenceUtils.putPreference(app, "new_version_first_launch", true);
            PreferenceUtils.putPreference(app, "rating_dialog_show", false);
            PreferenceUtils.putPreference(app, "current_version_launch_time", 1);
        } else {
            PreferenceUtils.putPreference(app, "new_version_first_launch", false);
            PreferenceUtils.putPreference(app, "current_version_launch_time", PreferenceUtils.getPreference(app, "current_version_launch_time", 0) + 1);
        }
        // The float window service starts unless this preference has been set to false.
        if (PreferenceUtils.getPreference(WMApplication.getInstance(), "add_desktop_float_window", true)) {
            Utility.startServiceByClass(WMApplication.getInstance(), FloatWindowService.class);
        }
        boolean isWifiConnected = ConnectionManager.getInstance().isWifiConnected();
        UbcEvents.reportFlag(isWifiConnected);
        if (isWifiConnected) {
            long startTime = PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_connect_success_start_time", 0L);
            String currentConnectedSsid = AutoSleepController.getConnectedSsid();
            String prevConnectedSsid = PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_connect_success_ssid", "");
            // The timestamp is rewritten only when none was saved or the SSID differs, so repeated
            // launches on the same network keep the earlier time. An empty current SSID leaves
            // both stored values untouched.
            if (startTime == 0 || !TextUtils.equals(currentConnectedSsid, prevConnectedSsid)) {
                if (!TextUtils.isEmpty(currentConnectedSsid)) {
                    PreferenceUtils.putPreference(WMApplication.getInstance(), "wifi_connect_success_start_time", System.currentTimeMillis());
                    PreferenceUtils.putPreference(WMApplication.getInstance(), "wifi_connect_success_ssid", currentConnectedSsid);
                }
            }
        }
        if (Build.VERSION.SDK_INT >= 21) {
            TaskProtectService.start(app);
        }
    }

    public static void startDelayed() {
        TrigLog.logStep();
        WMApplication app = WMApplication.getInstance();
        WMApplication.getInstance().postDelayed(new ConfigFetchTask(app), 2000);
        WifiController.getInstance().getHotspotManager().refreshAutoSleep();
        TrigLog.logExit();
    }
}
