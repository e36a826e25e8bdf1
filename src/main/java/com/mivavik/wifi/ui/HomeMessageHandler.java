/*
 * Dispatches HomeActivity messages, with each code mapped to one action: the one-time rating
 * prompt, clearing canExit, or a Wi-Fi state step on the activity. Every message is logged with
 * its code first.
 */
package com.mivavik.wifi.ui;

import android.os.Handler;
import android.os.Message;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.SimpleTextDialogUtils;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.arcapps.i.R;

class HomeMessageHandler extends Handler {
    final HomeActivity activity;

    HomeMessageHandler(HomeActivity homeactivity) {
        activity = homeactivity;
    }


    @Override
	public void handleMessage(Message msg) {
        TrigLog.logDebug("HomeActivity", (new StringBuilder()).append("handleMessage(), msg = ").append(msg.what).toString());
        boolean ratingDialogShow;
        int launchTime;
        switch (msg.what) {
            case 1:
                // The shown flag and the launch count are both read from preferences, with
                // defaults of false and 0 when nothing is stored yet.
                ratingDialogShow = PreferenceUtils.getPreference(activity, "rating_dialog_show", Boolean.valueOf(false)).booleanValue();
                TrigLog.logDebug("HomeActivity", (new StringBuilder()).append("ratingDlgShow = ").append(ratingDialogShow).toString());
                if (!ratingDialogShow) {
                    launchTime = PreferenceUtils.getPreference(activity, "current_version_launch_time", Integer.valueOf(0)).intValue();
                    TrigLog.logDebug("HomeActivity", (new StringBuilder()).append("launchTimes = ").append(launchTime).toString());
                    // The test is for exactly 10, so launch counts of 9 or 11 show nothing. Once
                    // the dialog is shown, the flag stays true and the dialog never returns.
                    if (launchTime == 10) {
                        SimpleTextDialogUtils.showDialog(activity, R.string.dlg_rating_title, R.string.dlg_rating_content,
                                R.string.dlg_rating_no, R.string.dlg_rating_yes, new RatingDialogNegativeListener(this), new RatingDialogPositiveListener(this));
                        PreferenceUtils.putPreference(activity, "rating_dialog_show", Boolean.valueOf(true));
                    }
                }
                break;

            case 2:
                activity.canExit = false;
                break;

            // Codes 11 to 15 go straight to HomeActivity's Wi-Fi handlers; unknown codes are
            // ignored.
            case 11:
                activity.handleWifiEnableStart();
                break;

            case 12:
                activity.handleWifiDisableStart();
                break;

            case 13:
                activity.handleWifiEnabled();
                break;

            case 14:
                activity.handleWifiDisabled();
                break;

            case 15:
                activity.checkWifiState();
                break;
            default:
                break;
        }
    }
}
