/*
 * Fills two PickerViews in a caller's layout with hour labels 00 to 23 and minute labels 00 to 59.
 * It tracks the chosen values through HourSelectListener and MinuteSelectListener. initView must
 * be called on a root that contains both pickers before getTime means anything.
 */
package com.mivavik.wifi.ui.dialog;

import android.view.View;

import com.mivavik.wifi.ui.widget.PickerView;
import com.arcapps.i.R;

import java.util.ArrayList;
import java.util.List;

public class TimePickerDialog {

    private PickerView hourPicker;
    private PickerView minutePicker;
    String selectedHour;
    String selectedMinute;

    private void initPickerData(){
        List hourData = new ArrayList<>();
        List minuteData = new ArrayList<>();

        for(int i = 0; i < 24; i++){
            String hourText;
            if(i < 10){
                hourText = "0" + i;
            } else {
                hourText = "" + i;
            }
            hourData.add(hourText);
        }

        for(int i = 0; i < 60; i++){
            String minuteText;
            if(i < 10){
                minuteText = "0" + i;
            } else {
                minuteText = "" + i;
            }
            minuteData.add(minuteText);
        }
        hourPicker.setData(hourData);
        hourPicker.setOnSelectListener(new HourSelectListener(this));
        minutePicker.setData(minuteData);
        minutePicker.setOnSelectListener(new MinuteSelectListener(this));
        // The starting values are the middle indexes as plain numbers: 24 / 2 gives "12" and 60 /
        // 2 gives "30", so getTime returns "12:30" until a picker reports a selection.
        selectedHour = hourData.size() / 2 +  "";
        selectedMinute = minuteData.size() / 2 + "";
        
    }
    
    public String getTime (){
        return selectedHour + ":" + selectedMinute;
    }

    public void initView(View root) {
        hourPicker = (PickerView)root.findViewById(R.id.hour_picker);
        minutePicker = (PickerView)root.findViewById(R.id.minute_picker);

        // A missing hour picker fails fast with an exception here, rather than with a null
        // dereference later in initPickerData.
        if (null == hourPicker) {
            throw new IllegalStateException(" must include dialog_base_timepicker layout " +
                    "resource before use");
        }
        initPickerData();
    }
}
