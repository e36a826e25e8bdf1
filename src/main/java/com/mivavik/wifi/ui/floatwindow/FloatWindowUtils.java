/*
 * Holds float window helpers: a reflective status bar height lookup, an unconstrained view width
 * measure, and buildTipInfo, which turns a FloatWindowState into the FloatWindowInfo that
 * FloatWindowProcess stores and shows. buildTipInfo fills the tips per state. It displays the four
 * exception states, signal-normal and safety as STATUS_WIFI_CONNECT_SUCCESS, keeping the first
 * five in exceptionState along with a message or a target activity name.
 */
package com.mivavik.wifi.ui.floatwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.wificonsole.AutoSleepController;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

public class FloatWindowUtils {
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        try {
            // The status bar height lives in the hidden framework dimen class
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            // Reads the framework's status_bar_height id by reflection. Any failure is printed and
            // the height stays 0, so callers must accept a zero height.
            statusHeight = context.getResources().getDimensionPixelSize((Integer) c.getField("status_bar_height").get(c.newInstance()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public static int getViewWidth(View view) {
        // Mode 0 is UNSPECIFIED, so the view is measured at its own preferred width with no parent
        // limit.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        return view.getMeasuredWidth();
    }

    public static FloatWindowInfo buildTipInfo(Context ctx, FloatWindowState state) {
        FloatWindowState exceptionState = null;
        String exceptionMessage = null;
        String normalTip = "";
        String forceTip = "";
        String className = null;
        FloatWindowInfo ret = new FloatWindowInfo();
        // Only closed, connected with an SSID, hotspot and failed set forceTip; every other state
        // leaves it at its initial value.
        switch (state) {
            case STATUS_WIFI_CLOSED:
                forceTip = getString2(ctx, R.string.float_window_wifi_connect_fail_popup_tip);
                normalTip = getString2(ctx, R.string.float_window_wifi_close_tip);
                break;
            // Example: an SSID of HomeNet gives normalTip HomeNet and forceTip as the prefix
            // string plus ":HomeNet". With no SSID, normalTip becomes the prefix and forceTip
            // stays unset.
            case STATUS_WIFI_CONNECT_SUCCESS:
                normalTip = AutoSleepController.getConnectedSsid();
                if (!TextUtils.isEmpty(normalTip)) {
                    forceTip = getString2(ctx, R.string.float_window_wifi_connect_success_popup_tip_pre) + ":" + normalTip;
                    break;
                }
                normalTip = getString2(ctx, R.string.float_window_wifi_connect_success_popup_tip_pre);
                break;
            // The hotspot name fills both tips, falling back to the connected prefix when the name
            // is empty.
            case STATUS_HOTPSOT:
                forceTip = WifiController.getInstance().getHotspotManager().getHotspotConfig().name;
                if (TextUtils.isEmpty(forceTip)) {
                    forceTip = getString2(ctx, R.string.float_window_wifi_connect_success_popup_tip_pre);
                }
                normalTip = forceTip;
                break;
            case STATUS_WIFI_CONNECT_FAILED:
                forceTip = getString2(ctx, R.string.float_window_wifi_connect_fail_popup_tip);
                normalTip = getString2(ctx, R.string.float_window_wifi_disconnect_tip);
                break;
            // Exception cases set only the message, jump target and exceptionState here; their
            // tips come from the block after the switch.
            case EXCEPTION_WIFI_SINGAL_FALL:
                exceptionMessage = WMApplication.getInstance().getResources().getString(R.string.float_window_exception_wifi_singal_fall);
                className = "com.mivavik.wifi.ui.signalenhance.SignalEnhanceActivity";
                exceptionState = FloatWindowState.EXCEPTION_WIFI_SINGAL_FALL;
                break;
            case EXCEPTION_WIFI_SINGAL_BELOW_THRESHOLD:
                exceptionMessage = WMApplication.getInstance().getResources().getString(R.string.float_window_exception_wifi_singal_below_threshold);
                className = "com.mivavik.wifi.ui.signalenhance.SignalEnhanceActivity";
                exceptionState = FloatWindowState.EXCEPTION_WIFI_SINGAL_BELOW_THRESHOLD;
                break;
            case EXCEPTION_WIFI_SECURITY_UNUSE_CHECK:
                exceptionMessage = WMApplication.getInstance().getResources().getString(R.string.float_window_exception_wifi_unuse_security);
                className = "com.mivavik.wifi.ui.securitycheck.SecurityCheckActivity";
                exceptionState = FloatWindowState.EXCEPTION_WIFI_SECURITY_UNUSE_CHECK;
                break;
            case EXCEPTION_WIFI_SECURITY_PING_FAILED:
                exceptionMessage = WMApplication.getInstance().getResources().getString(R.string.float_window_exception_wifi_ping_failed);
                className = "com.mivavik.wifi.ui.HomeActivity";
                exceptionState = FloatWindowState.EXCEPTION_WIFI_SECURITY_PING_FAILED;
                break;
            // Signal-normal is rewritten to the connected state at once but keeps itself in
            // exceptionState, so checkFloatWindow still treats it as an exception tip.
            case STATUS_WIFI_SINGAL_NORMAL:
                className = "com.mivavik.wifi.ui.HomeActivity";
                state = FloatWindowState.STATUS_WIFI_CONNECT_SUCCESS;
                exceptionState = FloatWindowState.STATUS_WIFI_SINGAL_NORMAL;
                String tmp = AutoSleepController.getConnectedSsid();
                if (TextUtils.isEmpty(tmp)) {
                    normalTip = getString2(ctx, R.string.float_window_wifi_connect_success_popup_tip_pre);
                    break;
                }
                normalTip = tmp;
                break;
            // Safety also shows as connected, but leaves exceptionState and the jump target null,
            // ending any exception tip.
            case STATUS_WIFI_SECURITY_SAFETY:
                className = null;
                state = FloatWindowState.STATUS_WIFI_CONNECT_SUCCESS;
                String strTip = AutoSleepController.getConnectedSsid();
                if (TextUtils.isEmpty(strTip)) {
                    normalTip = getString2(ctx, R.string.float_window_wifi_connect_success_popup_tip_pre);
                    break;
                }
                normalTip = strTip;
                break;
        }
        // Exception states are shown on top of the connected state
        if (state == FloatWindowState.EXCEPTION_WIFI_SECURITY_PING_FAILED || state == FloatWindowState.EXCEPTION_WIFI_SECURITY_UNUSE_CHECK || state == FloatWindowState.EXCEPTION_WIFI_SINGAL_BELOW_THRESHOLD || state == FloatWindowState.EXCEPTION_WIFI_SINGAL_FALL) {
            state = FloatWindowState.STATUS_WIFI_CONNECT_SUCCESS;
            normalTip = AutoSleepController.getConnectedSsid();
            if (TextUtils.isEmpty(normalTip)) {
                normalTip = getString2(ctx, R.string.float_window_wifi_connect_success_popup_tip_pre);
            }
        }
        ret.wifiState = state;
        ret.normalTip = normalTip;
        ret.forceTip = forceTip;
        ret.exceptionState = exceptionState;
        ret.jumpClassName = className;
        ret.exceptionMessage = exceptionMessage;
        return ret;
    }

    /**
     * Resolves through the given context's resources, unlike the exception messages, which use the
     * application instance.
     */
    public static String getString2(Context ctx, int id) {
        return ctx.getResources().getString(id);
    }
}
