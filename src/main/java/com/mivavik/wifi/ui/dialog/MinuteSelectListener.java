/*
 * Picker callback that stores each chosen minute label, such as "45", in the owning
 * TimePickerDialog for getTime.
 */
package com.mivavik.wifi.ui.dialog;

import com.mivavik.wifi.ui.widget.PickerListener;

class MinuteSelectListener implements PickerListener {
    final TimePickerDialog picker;

    MinuteSelectListener(TimePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onSelected(String selected) {
        picker.selectedMinute = selected;
    }
}
