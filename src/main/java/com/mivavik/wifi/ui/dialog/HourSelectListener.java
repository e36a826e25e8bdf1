/*
 * Picker callback that stores each chosen hour label, such as "07", in the owning TimePickerDialog
 * for getTime.
 */
package com.mivavik.wifi.ui.dialog;

import com.mivavik.wifi.ui.widget.PickerListener;

class HourSelectListener implements PickerListener {
    final TimePickerDialog picker;

    HourSelectListener(TimePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onSelected(String selected) {
        picker.selectedHour = selected;
    }
}
