/*
 * Contract for showing the float window or a status tip for a given state.
 */
package com.mivavik.wifi.ui.floatwindow;

public interface FloatWindowCallback {
    void showFloatWindow(FloatWindowState floatWindowState);

    void showStatusTip(FloatWindowState floatWindowState);
}
