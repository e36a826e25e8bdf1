/*
 * Shows a charging screen with a clock, a date, the battery percentage, a time-to-full estimate, a
 * status label and icon, a clipped battery fill and a bubble animation. Views are looked up in
 * onViewCreated. onResume attaches a BatteryEvent to the battery monitor and schedules a
 * ClockUpdateTask every second, and onPause detaches that event, stops the animation and cancels
 * the task. Each clock tick refreshes the time and then the battery views, and each
 * onBatteryChanged call refreshes the battery views.
 */
package com.mivavik.wifi.battery.chargescreen;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.battery.monitor.BatteryMonitor;
import com.mivavik.wifi.battery.monitor.ServiceLocator;
import com.mivavik.wifi.battery.receiver.BatteryReceiver;
import com.mivavik.wifi.battery.receiver.BatteryStatusListener;
import com.mivavik.wifi.battery.status.BatteryEvent;
import com.mivavik.wifi.battery.status.BatteryStatus;
import com.mivavik.wifi.battery.status.RemainingTime;
import com.mivavik.wifi.battery.view.ChargeAd;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.toolbox.TaskRunner;
import com.arcapps.i.R;
import com.vellevo.update.UpdateAgent;

import java.util.Calendar;
import java.util.Locale;

public class ChargingScreenFragment extends ChargeScreenFragment implements View.OnClickListener, BatteryStatusListener {
    /**
     * Loaded once when the class initialises; updateTime indexes it with Calendar's DAY_OF_WEEK
     * minus one, so entry 0 is paired with Sunday, whose value is 1.
     */
    public static String[] daysOfWeek = WMApplication.a().getResources().getStringArray(R.array.days_of_week);
    /**
     * Created in onViewCreated from the inflated view; updateBattery passes it the level and
     * starts it while charging, and onPause stops it.
     */
    private ChargingBubbleController animController;
    private ChargeAd bannerAd;
    private BatteryMonitor batteryMonitor;
    private ClipDrawable batteryDrawable;
    private ImageView batteryImage;
    private TextView levelText;
    private TextView remainTimeText;
    /**
     * Non-null only between onResume and onPause; onPause cancels it and clears the field so that
     * the next onResume schedules a fresh task, since a cancelled TimerTask cannot be scheduled
     * again.
     */
    private ClockUpdateTask clockTask;
    /**
     * onPause passes this same instance to detachEvent that onResume passed to attachEvent.
     */
    private BatteryEvent batteryListener;
    private TextView statusText;
    private ImageView statusIcon;
    private TextView timeText;
    private TextView dateText;

    /**
     * Reads the calendar once, so the time and the date come from the same instant. In 12-hour
     * mode 13:05 is shown as "1:05 PM", while 24-hour mode shows "13:05".
     */
    void updateTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day_month = calendar.get(Calendar.DAY_OF_MONTH);
        int hours_24 = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int day_week = calendar.get(Calendar.DAY_OF_WEEK);
        // The device's 12/24-hour setting picks the format; Locale.ENGLISH keeps the digits as 0
        // to 9 whatever the device language.
        if (DateFormat.is24HourFormat(UpdateAgent.getAppContext())) {
            this.timeText.setText(String.format(Locale.ENGLISH, "%d:%02d", new Object[]{Integer.valueOf(hours_24), Integer.valueOf(minutes)}));
        } else {
            String amPm = "AM";
            if (hours_24 >= 12) {
                amPm = "PM";
            }
            // hours_24 % 12 is 0 at midnight and at noon, which a 12-hour clock shows as 12, so
            // hour 0 reads "12 ... AM".
            int hours_12 = hours_24 % 12 == 0 ? 12 : hours_24 % 12;
            this.timeText.setText(String.format(Locale.ENGLISH, "%d:%02d %s", new Object[]{Integer.valueOf(hours_12), Integer.valueOf(minutes), amPm}));
        }
        // DAY_OF_WEEK runs from 1 to 7; the weekday name is appended only when the array is long
        // enough for that index, otherwise the date is shown without it.
        if (day_week <= daysOfWeek.length) {
            // Calendar months start at 0, hence month + 1. The day is zero-padded to two digits
            // and the month is not, so day 5 of month index 2 prints as year/3/05.
            this.dateText.setText(String.format(Locale.ENGLISH, "%d/%d/%02d %s", new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day_month), daysOfWeek[day_week - 1]}));
        } else {
            this.dateText.setText(String.format(Locale.ENGLISH, "%d/%d/%02d", new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day_month)}));
        }
    }

    /**
     * Fetches the monitor from the service locator on every call instead of using the field. It
     * then refreshes the percentage, the remaining-time line, the status row and the fill, and
     * finally passes the level to the animation controller.
     */
    void updateBattery() {
        BatteryMonitor batteryMonitor = (BatteryMonitor) ServiceLocator.getService("battery_monitor_mgr");
        int level = batteryMonitor.getLevel();
        this.levelText.setText(String.valueOf(level));
        // At 100 or above the full-charge text is shown and estimateRemainingTime is not called.
        if (level >= 100) {
            this.remainTimeText.setText(R.string.charge_full);
        } else {
            RemainingTime remaining = batteryMonitor.estimateRemainingTime();
            // The tip resource receives hours then minutes as format arguments and is parsed as
            // HTML, so markup in the string is rendered.
            this.remainTimeText.setText(Html.fromHtml(getString(R.string.charge_remain_time_tip, new Object[]{Integer.valueOf(remaining.getHours()), Integer.valueOf(remaining.getMinutes())})));
        }
        Drawable clipDrawable = null;
        // The bucket picks the status text, the icon and the fill colour: 0 is normal with red, 1
        // is continuous with yellow, and 2 is trickle with green.
        switch (batteryMonitor.getLevelBucket()) {
            case 0:
                this.statusText.setText(R.string.charge_status_normal);
                this.statusIcon.setImageResource(R.mipmap.charge_normal);
                clipDrawable = UpdateAgent.getAppContext().getResources().getDrawable(R.drawable.csp_level_red_bg);
                break;
            case 1:
                this.statusText.setText(R.string.charge_status_continuous);
                this.statusIcon.setImageResource(R.mipmap.charge_lianxu);
                clipDrawable = UpdateAgent.getAppContext().getResources().getDrawable(R.drawable.csp_level_yellow_bg);
                break;
            case 2:
                this.statusText.setText(R.string.charge_status_trickle);
                this.statusIcon.setImageResource(R.mipmap.charge_juanliu);
                clipDrawable = UpdateAgent.getAppContext().getResources().getDrawable(R.drawable.csp_level_green_bg);
                break;
        }
        // Clip horizontally from the left so the fill follows the battery level
        this.batteryDrawable = new ClipDrawable(clipDrawable, 3, 1);
        this.batteryImage.setImageDrawable(this.batteryDrawable);
        // The drawable read back is the ClipDrawable set on the line above.
        ClipDrawable clipDrawable2 = (ClipDrawable) this.batteryImage.getDrawable();
        // ClipDrawable levels span 0 to 10000, so the percentage times 100 sets the visible share;
        // at 57% the level is 5700 and 57% of the width shows.
        clipDrawable2.setLevel(level * 100);
        this.animController.setBatteryLevel(level);
        // This runs on every one-second tick, so start is called again on each tick while
        // charging; when not charging, the level is still passed but start is not called here.
        if (BatteryMonitor.isCharging()) {
            this.animController.start();
        }
    }

    @Override
    public void onBatteryChanged(BatteryStatus status) {
        updateBattery();
    }

    @Override
    public void onBatteryLow(BatteryStatus status) {
    }

    @Override
    public void onBatteryOkay(BatteryStatus status) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fg_charging_screen, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.bannerAd != null) {
            this.bannerAd.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes onResume: stops battery callbacks, halts the animation and cancels the clock
        // task, then purges the shared timer so the cancelled task is dropped from its queue.
        this.batteryMonitor.detachEvent(this.batteryListener);
        this.animController.stop();
        if (this.clockTask != null) {
            this.clockTask.cancel();
            this.clockTask = null;
        }
        TaskRunner.getTimer().purge();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh event object with EVENT_CODE_B wraps this fragment as listener on every resume.
        this.batteryListener = new BatteryEvent(BatteryReceiver.EVENT_CODE_B, this);
        this.batteryMonitor.attachEvent(this.batteryListener);
        this.clockTask = new ClockUpdateTask(this);
        // The first tick runs immediately and then every 1000 ms at a fixed rate, each posting a
        // time and battery refresh.
        TaskRunner.getTimer().scheduleAtFixedRate(this.clockTask, 0, 1000);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // batteryMonitor is set at the end of this method and is used by onResume, which the
        // fragment lifecycle calls after this one.
        super.onViewCreated(view, savedInstanceState);
        this.timeText = (TextView) view.findViewById(R.id.csp_time_tv);
        this.dateText = (TextView) view.findViewById(R.id.csp_date_tv);
        this.batteryImage = (ImageView) view.findViewById(R.id.csp_battery_iv);
        this.levelText = (TextView) view.findViewById(R.id.csp_battery_level_tv);
        this.remainTimeText = (TextView) view.findViewById(R.id.csp_battery_time_remain);
        this.statusText = (TextView) view.findViewById(R.id.csp_battery_status);
        this.statusIcon = (ImageView) view.findViewById(R.id.csp_battery_status_icon);
        this.animController = new ChargingBubbleController(view);
        this.bannerAd = (ChargeAd) view.findViewById(R.id.banner_ad);
        // The ad is requested once per view creation and released in onDestroy.
        this.bannerAd.requestAd();

        // Logged on every view creation, so a re-created view logs the event again.
        AnalyticsTracker.trackEvent(WMApplication.a(), "adclick", "screen_show");

        this.batteryMonitor = (BatteryMonitor) ServiceLocator.getService("battery_monitor_mgr");
    }
}
