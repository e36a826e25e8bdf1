/*
 * Callback that FloatWindowHelper notifies once a click on the floating window has been handled.
 */
package com.mivavik.wifi.ui.floatwindow;

public interface FloatWindowActionListener {
    void onActionPerformed();
}
