package com.mivavik.wifi.ui.dialog;

/**
 * Receives the start and end time picked in {@link TimeSettingDialog}. Implemented by the
 * dialog's target fragment or, when no target fragment is set, by its activity.
 */
public interface TimeSetListener {
    /**
     * The first argument is the start time; the second is the end time.
     */
    void onTimeSet(String sStartTime, String eStartTime);
}
