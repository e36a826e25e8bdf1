/*
 * Takes the user through picking two times with one picker. The first bottom-button click stores
 * the start time and relabels the dialog for the end step. The second click stores the end time
 * and hands both times to a TimeSetListener. The startPicked flag records which step comes next,
 * and resetToStart returns the title, button label and flag to the first step when the dialog is
 * dismissed after notifying. The picker is created in onCreate, before the base class calls
 * initViews from onCreateView, which needs it.
 */
package com.mivavik.wifi.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.arcapps.i.R;

public class TimeSettingDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Sets the "resId" argument that BaseDialogFragment requires, so instances should be created
     * here.
     */
    public static TimeSettingDialog newInstance() {
        TimeSettingDialog frag = new TimeSettingDialog();
        Bundle args = new Bundle();
        args.putInt("resId", R.layout.dialog_wifi_set_time);
        frag.setArguments(args);
        return frag;
    }

    private TextView titleView;
    private TextView bottomButton;
    private boolean startPicked;

    private TimePickerDialog timePicker;
    private String startTime, endTime;

    private void notifyTimeSet(String startTime, String endTime) {
        // A target fragment takes priority. When one is set but does not implement the listener,
        // no listener is told, though the dialog is still dismissed.
        if(getTargetFragment() == null) {
            if(getActivity() instanceof  TimeSetListener) {
                ((TimeSetListener)getActivity()).onTimeSet(startTime, endTime);
            }
        } else {
            if(getTargetFragment() instanceof  TimeSetListener) {
                ((TimeSetListener)getTargetFragment()).onTimeSet(startTime, endTime);
            }
        }
        dismissIfShowing();
    }

    private void setEndStepLabels() {
        String title = getResources().getString(R.string.dlg_wifi_set_time_end);
        titleView.setText(title);
        String btnText = getResources().getString(R.string.dlg_wifi_set_time_finish);
        bottomButton.setText(btnText);
    }

    private void dismissIfShowing() {
        Dialog dlg = getDialog();
        // Resets only when the dialog is showing, so a hidden dialog keeps its current step.
        if(dlg != null && dlg.isShowing()) {
            resetToStart();
            dlg.dismiss();
        }
    }

    private void resetToStart() {
        String title = getResources().getString(R.string.dlg_wifi_set_time_start);
        titleView.setText(title);
        String btnText = getResources().getString(R.string.dlg_wifi_set_time_next);
        bottomButton.setText(btnText);
        startPicked = false;
    }

    @Override
    protected void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.wifi_sleep_time_setting_title);
        bottomButton = (TextView) view.findViewById(R.id.wifi_sleep_time_setting_bottom);
        bottomButton.setOnClickListener(this);
        timePicker.initView(view);
        resetToStart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wifi_sleep_time_setting_bottom:
                if(startPicked) {
                    endTime = timePicker.getTime();
                    notifyTimeSet(startTime, endTime);
                } else {
                    startTime = timePicker.getTime();
                    setEndStepLabels();
                    startPicked = true;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog_fragment_style);
        // Must exist before onCreateView runs initViews, which passes it the inflated view.
        timePicker = new TimePickerDialog();
        startPicked = false; //next step is 'start'
    }
}
