package com.mivavik.wifi.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.arcapps.i.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.ui.AboutActivity;
import com.mivavik.wifi.ui.floatwindow.FloatWindowService;
import com.mivavik.wifi.ui.notification.NotificationHelper;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.utils.ToastUtils;
import com.mivavik.wifi.utils.Utility;
import com.vellevo.update.UpdateAgent;

/**
 * The sliding "more" menu (root of menu_more): the share header, the switches for the settings
 * other parts read (default Wi-Fi tool, desktop float window, status-bar toolbox), About and the
 * update entry.
 */
public class MoreMenuView extends LinearLayout implements View.OnClickListener {
    private SlidingMenu slidingMenu;
    private View.OnClickListener titleHeaderClickListener;
    private CheckBox defaultToolSwitch;
    private CheckBox floatWindowSwitch;
    private CheckBox toolboxSwitch;
    private View updateBadge;

    public MoreMenuView(Context context) {
        super(context);
    }

    public MoreMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        defaultToolSwitch = (CheckBox) findViewById(R.id.menu_default_wifi_tool_switch);
        floatWindowSwitch = (CheckBox) findViewById(R.id.menu_float_window_switch);
        toolboxSwitch = (CheckBox) findViewById(R.id.menu_statusbar_toolbox_switch);
        updateBadge = findViewById(R.id.menu_update_badge);
        int[] clickable = {R.id.menu_share_header, R.id.menu_default_wifi_tool, R.id.menu_float_window,
                R.id.menu_statusbar_toolbox, R.id.menu_check_update, R.id.menu_about};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        refresh();
    }

    public void setOnTitleHeaderClickListener(View.OnClickListener listener) {
        this.titleHeaderClickListener = listener;
    }

    public void setmSlidingMenu(SlidingMenu menu) {
        this.slidingMenu = menu;
    }

    /** Re-reads the settings and the update state; called on every resume of Home. */
    public void refresh() {
        Context app = WMApplication.getInstance();
        defaultToolSwitch.setChecked(PreferenceUtils.getPreference(app, "default_wifi_tool", true));
        floatWindowSwitch.setChecked(PreferenceUtils.getPreference(app, "add_desktop_float_window", true));
        toolboxSwitch.setChecked(PreferenceUtils.getPreference(app, "wifi_statusbar_toolbox", true));
        updateBadge.setVisibility(UpdateAgent.isUpdateAvailable() ? View.VISIBLE : View.GONE);
    }

    private boolean flip(CheckBox box, String key) {
        boolean on = !box.isChecked();
        box.setChecked(on);
        PreferenceUtils.putPreference(WMApplication.getInstance(), key, on);
        return on;
    }

    @Override
    public void onClick(View v) {
        Context app = WMApplication.getInstance();
        switch (v.getId()) {
            case R.id.menu_share_header:
                if (titleHeaderClickListener != null) {
                    titleHeaderClickListener.onClick(v);
                }
                break;
            case R.id.menu_default_wifi_tool:
                flip(defaultToolSwitch, "default_wifi_tool");
                break;
            case R.id.menu_float_window:
                if (flip(floatWindowSwitch, "add_desktop_float_window")) {
                    Utility.startServiceByClass(app, FloatWindowService.class);
                } else {
                    Utility.stopServiceByClass(app, FloatWindowService.class);
                }
                break;
            case R.id.menu_statusbar_toolbox:
                if (flip(toolboxSwitch, "wifi_statusbar_toolbox")) {
                    NotificationHelper.showToolbox();
                } else {
                    NotificationHelper.hideToolbox();
                }
                break;
            case R.id.menu_check_update:
                // A known update shows its prompt; otherwise a check starts and reports later.
                if (!UpdateAgent.tryShowUpdatePrompt()) {
                    UpdateAgent.checkUpdate();
                    ToastUtils.showToastRes(R.string.menu_update_checking);
                }
                break;
            case R.id.menu_about:
                if (slidingMenu != null && slidingMenu.isMenuShowing()) {
                    slidingMenu.toggle();
                }
                Utility.startActivityByClass(getContext(), AboutActivity.class);
                break;
            default:
                break;
        }
    }
}
