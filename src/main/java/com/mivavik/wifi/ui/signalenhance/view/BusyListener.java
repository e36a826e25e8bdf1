/*
 * Callback that a busy view invokes after its timed process steps have all run.
 */
package com.mivavik.wifi.ui.signalenhance.view;

public interface BusyListener {

    void onProcessDone();
}
