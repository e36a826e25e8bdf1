/*
 * Shows the toolbox settings: hotspot, blacklist, Wi-Fi auto-sleep and auto-close of mobile data.
 * The mobile-data flag is read from preferences in onCreate before initViews, so the checkbox
 * starts in the stored state. Each tap on that row or its checkbox flips the flag, saves it,
 * applies it through WifiController and reports an event. The other rows open their own
 * activities. onResume rereads the auto-sleep preferences every time the screen returns, so the
 * shown range picks up values saved under the same keys by WifiAutoSleepActivity.
 */
package com.mivavik.wifi.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.widget.TitleBar;
import com.mivavik.wifi.utils.DeviceUtils;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.utils.Utility;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

public class ToolboxActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private RelativeLayout autoSleepContainer;
    private RelativeLayout mobileDataContainer;
    private RelativeLayout hotspotContainer;
    private TextView autoSleepTimeText;
    private boolean autoSleepEnabled;
    private View autoSleepDivider;
    private String sleepStartTime;
    private String sleepEndTime;
    private boolean mobileDataEnabled;
    private CheckBox mobileDataSwitch;
    private RelativeLayout blackListContainer;

    /**
     * Bound to the looper of the thread that constructs the activity.
     */
    private Handler handler = new Handler(new ToolboxHandlerCallback(this));

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftButtonClickListener(new ToolboxBackClickListener(this));
        autoSleepContainer = (RelativeLayout) findViewById(R.id.toolbox_wifi_auto_sleep_container);
        mobileDataContainer = (RelativeLayout) findViewById(R.id.toolbox_auto_close_mobile_data_container);
        autoSleepDivider = findViewById(R.id.auto_sleep_divider);
        // Tablets hide the mobile-data row and its divider.
        if (DeviceUtils.isTablet()) {
            autoSleepDivider.setVisibility(View.GONE);
            mobileDataContainer.setVisibility(View.GONE);
        }
        blackListContainer = (RelativeLayout) findViewById(R.id.toolbox_black_list_container);
        autoSleepTimeText = (TextView) findViewById(R.id.toolbox_wifi_auto_sleep_time);
        mobileDataSwitch = (CheckBox) findViewById(R.id.toolbox_auto_close_mobile_data_switch);
        hotspotContainer = (RelativeLayout) findViewById(R.id.toolbox_wifi_hotspot_container);
        hotspotContainer.setOnClickListener(this);

        // The state is set before the click listener is attached. A click listener, unlike a
        // checked-change listener, does not fire on setChecked, so this call does not toggle the
        // flag.
        mobileDataSwitch.setChecked(mobileDataEnabled);
        mobileDataSwitch.setOnClickListener(this);
        autoSleepContainer.setOnClickListener(this);
        mobileDataContainer.setOnClickListener(this);
        blackListContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbox_wifi_hotspot_container:
                // Hotspot is started from this activity, while the blacklist and auto-sleep rows
                // pass the application context.
                Utility.startActivityByClass(this, HotspotActivity.class);
                break;
            case R.id.toolbox_black_list_container:
                Utility.startActivityByClass(WMApplication.getInstance(), BlackListActivity.class);
                break;
            case R.id.toolbox_wifi_auto_sleep_container:
                Utility.startActivityByClass(WMApplication.getInstance(), WifiAutoSleepActivity.class);
                break;
            case R.id.toolbox_auto_close_mobile_data_container:
            // A tap on the checkbox has already toggled its own check mark before onClick runs.
            // The setChecked below resets it to the flipped flag, so row taps and box taps end in
            // the same state.
            case R.id.toolbox_auto_close_mobile_data_switch:
                mobileDataEnabled = !mobileDataEnabled;
                // The new value is saved before it is applied, so it is already stored when
                // onCreate reads it next time.
                PreferenceUtils.putPreference(WMApplication.getInstance(), "auto_close_mobile_data", mobileDataEnabled);
                mobileDataSwitch.setChecked(mobileDataEnabled);
                WifiController.getInstance().setAutoCloseMobileData(mobileDataEnabled);
                if (mobileDataEnabled) {
                    UbcEvents.reportEvent010503();
                } else {
                    UbcEvents.reportEvent010502();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbox);
        mobileDataEnabled = PreferenceUtils.getPreference(WMApplication.getInstance(), "auto_close_mobile_data", false);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The enabled flag is read twice. autoSleepEnabled is assigned only in this branch, where
        // it is always true. With the defaults the text reads "22:00-06:00", and when auto-sleep
        // is off the text is cleared.
        if (PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_auto_sleep", false)) {
            autoSleepEnabled = PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_auto_sleep", false);
            sleepStartTime = PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_auto_sleep_start_time", "22:00");
            sleepEndTime = PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_auto_sleep_end_time", "06:00");
            autoSleepTimeText.setText(sleepStartTime + "-" + sleepEndTime);
        } else {
            autoSleepTimeText.setText("");
        }
    }
}
