/*
 * Lets the user turn Wi-Fi auto-sleep on or off and pick its time range. onCreate loads the
 * enabled flag from preferences before initViews, which shows the stored times (defaults 22:00 and
 * 06:00) and enables the time row only while sleep is on. Toggling the switch either cancels the
 * alarms through AutoSleepScheduler or saves the times and schedules start and stop alarms. The
 * time row opens a TimeSettingDialog, and its onTimeSet callback applies new times only while
 * sleep is enabled.
 */
package com.mivavik.wifi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.ui.dialog.TimeSetListener;
import com.mivavik.wifi.ui.dialog.TimeSettingDialog;
import com.mivavik.wifi.ui.widget.TitleBar;
import com.mivavik.wifi.utils.AutoSleepScheduler;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.arcapps.i.R;

public class WifiAutoSleepActivity extends BaseActivity implements View.OnClickListener, TimeSetListener {
    private TitleBar titleBar;
    private CheckBox sleepSwitch;
    private TextView sleepTimeText;
    private TextView sleepTimeTitle;
    private boolean sleepEnabled;
    private RelativeLayout sleepTimeContainer;

    private String startTime;
    private String endTime;

    private TimeSettingDialog timeSettingDialog;

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftButtonClickListener(new WifiAutoSleepBackClickListener(this));

        sleepTimeText = (TextView) findViewById(R.id.auto_sleep_time);
        sleepTimeTitle = (TextView) findViewById(R.id.auto_sleep_time_title);
        sleepSwitch = (CheckBox) findViewById(R.id.auto_sleep_switch);
        sleepTimeContainer = (RelativeLayout) findViewById(R.id.auto_sleep_time_container);

        sleepSwitch.setChecked(sleepEnabled);
        sleepSwitch.setOnClickListener(this);
        sleepTimeContainer.setOnClickListener(this);
        startTime = PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_auto_sleep_start_time", "22:00");
        endTime = PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_auto_sleep_end_time", "06:00");
        sleepTimeText.setText(startTime + "-" + endTime);

        // Disabling the row, text and title while sleep is off keeps the time picker from opening.
        sleepTimeContainer.setEnabled(sleepEnabled);
        sleepTimeText.setEnabled(sleepEnabled);
        sleepTimeTitle.setEnabled(sleepEnabled);
    }

    private void showTimeSettingDialog() {
        // An existing dialog is looked up by tag, for example one restored after recreation, so a
        // second copy is not created. The isAdded check stops a quick second tap from showing it
        // twice.
        timeSettingDialog = (TimeSettingDialog) getFragmentManager().findFragmentByTag("WiFi_sleep_time_setting");
        if (timeSettingDialog == null) {
            timeSettingDialog = TimeSettingDialog.newInstance();
        }
        if (timeSettingDialog != null && !timeSettingDialog.isAdded()) {
            timeSettingDialog.show(getFragmentManager(), "WiFi_sleep_time_setting");
        }
    }

    private void applySleepSchedule() {
        TrigLog.logStep();
        // Both times are saved before parsing, so the stored values match what is scheduled.
        PreferenceUtils.putPreference(WMApplication.getInstance(), "wifi_auto_sleep_start_time", startTime);
        PreferenceUtils.putPreference(WMApplication.getInstance(), "wifi_auto_sleep_end_time", endTime);
        // Each time must be hour and minute separated by a colon. "22:00" gives hour 22 and minute
        // 0 for the start alarm, and "06:00" gives 6 and 0 for the stop alarm. A string without a
        // colon throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        String[] startTimeSplit = startTime.split(":");
        String[] endTimeSplit = endTime.split(":");

        AutoSleepScheduler.scheduleStartAlarm(Integer.valueOf(startTimeSplit[0]), Integer.valueOf(startTimeSplit[1]));
        AutoSleepScheduler.scheduleStopAlarm(Integer.valueOf(endTimeSplit[0]), Integer.valueOf(endTimeSplit[1]));
    }

    @Override
    public void onTimeSet(String start, String end) {
        // While sleep is disabled, the chosen times are dropped: they are neither shown, saved nor
        // scheduled.
        if (sleepEnabled) {
            this.startTime = start;
            this.endTime = end;
            sleepTimeText.setText(start + "-" + end);
            UbcEvents.reportEvent011301(startTime, endTime);
            applySleepSchedule();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auto_sleep_switch:
                // The switch has already flipped its own check mark by the time onClick runs. The
                // flag is flipped here, then the alarms are cancelled or scheduled, the flag is
                // saved, and setChecked syncs the box and the time row to the same value.
                sleepEnabled = !sleepEnabled;
                if (!sleepEnabled) {
                    AutoSleepScheduler.cancelAutoSleepAlarms();
                } else {
                    applySleepSchedule();
                }
                PreferenceUtils.putPreference(WMApplication.getInstance(), "wifi_auto_sleep", sleepEnabled);
                sleepSwitch.setChecked(sleepEnabled);
                sleepTimeContainer.setEnabled(sleepEnabled);
                sleepTimeText.setEnabled(sleepEnabled);
                sleepTimeTitle.setEnabled(sleepEnabled);
                break;
            case R.id.auto_sleep_time_container:
                showTimeSettingDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_sleep);
        sleepEnabled = PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_auto_sleep", false);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
