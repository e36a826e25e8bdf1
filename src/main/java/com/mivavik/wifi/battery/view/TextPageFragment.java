package com.mivavik.wifi.battery.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.battery.chargescreen.ChargeScreenFragment;

/**
 * A ChargeScreenFragment whose whole content is one empty TextView. The view is built with the
 * application context, not the activity, so it uses the application's theme.
 */
public class TextPageFragment extends ChargeScreenFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater,
                             @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {
        return new TextView(WMApplication.getContext());
    }
}
