package com.mivavik.wifi.battery.chargescreen;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.arcapps.i.R;

/**
 * Hosts the charging screen, shown over the lock screen when power is connected.
 */
public class ChargingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.charging_screen_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.charging_screen_container, new ChargingScreenFragment()).commit();
        }
    }
}
