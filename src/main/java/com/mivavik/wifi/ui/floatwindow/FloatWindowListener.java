/*
 * Implemented by FloatWindowHelper to receive the floating view's dismiss and click events.
 */
package com.mivavik.wifi.ui.floatwindow;

public interface FloatWindowListener {
    void onDismiss();

    void onPerformClick(FloatWindowInfo floatWindowInfo);
}
