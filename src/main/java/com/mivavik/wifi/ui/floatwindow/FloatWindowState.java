/*
 * Lists the float window states, each bound to an icon resource that getResId returns and toString
 * labels. Several states share the connected icon, so STATUS_WIFI_CONNECT_SUCCESS,
 * STATUS_WIFI_SINGAL_NORMAL and STATUS_WIFI_SECURITY_SAFETY all print as "wifi connected".
 */
package com.mivavik.wifi.ui.floatwindow;

import com.arcapps.i.R;

public enum FloatWindowState {
    STATUS_WIFI_CLOSED(R.mipmap.float_window_status_wifi_close),
    STATUS_WIFI_CONNECT_SUCCESS(R.mipmap.float_window_status_wifi_connected),
    STATUS_WIFI_CONNECT_FAILED(R.mipmap.float_window_status_wifi_connect_failed),
    STATUS_HOTPSOT(R.mipmap.float_window_status_hotspot),
    EXCEPTION_WIFI_SECURITY_PING_FAILED(R.mipmap.float_window_exception_security_ping_failed),
    EXCEPTION_WIFI_SECURITY_UNUSE_CHECK(R.mipmap.float_window_exception_unuse_security),
    EXCEPTION_WIFI_SINGAL_FALL(R.mipmap.float_window_exception_singnal_fall),
    EXCEPTION_WIFI_SINGAL_BELOW_THRESHOLD(R.mipmap.float_window_exception_singnal_below_threshold),
    STATUS_WIFI_SINGAL_NORMAL(R.mipmap.float_window_status_wifi_connected),
    STATUS_WIFI_SECURITY_SAFETY(R.mipmap.float_window_status_wifi_connected);
    
    /**
     * Set once by the constructor; it drives both the icon and the label.
     */
    private int resId;

    private FloatWindowState(int ressId) {
        this.resId = ressId;
    }

    public int getResId() {
        return this.resId;
    }

    @Override
    public String toString() {
        // Switches on the resource id, not the constant. Every current constant's id has a case,
        // so the default enum name appears only for a constant with a new resource.
        switch (this.resId) {
            case R.mipmap.float_window_exception_singnal_fall:
                return "singal fall";
            case R.mipmap.float_window_exception_singnal_below_threshold:
                return "singal below threshold";
            case R.mipmap.float_window_exception_unuse_security:
                return "unuse security";
            case R.mipmap.float_window_exception_security_ping_failed:
                return "network unused";
            case R.mipmap.float_window_status_hotspot:
                return "hotspot";
            case R.mipmap.float_window_status_wifi_connect_failed:
                return "wifi fail";
            case R.mipmap.float_window_status_wifi_connected:
                return "wifi connected";
            case R.mipmap.float_window_status_wifi_close:
                return "wifi close";
            default:
                return super.toString();
        }
    }
}
