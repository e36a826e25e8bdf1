package com.mivavik.wifi.battery.chargescreen;

import android.support.v4.app.Fragment;

/**
 * Base of the charging screen's pages.
 */
public class ChargeScreenFragment extends Fragment {
}
