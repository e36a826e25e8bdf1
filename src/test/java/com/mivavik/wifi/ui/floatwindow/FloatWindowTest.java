package com.mivavik.wifi.ui.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.bootstrp.BootStrapper;
import com.mivavik.wifi.ui.signalenhance.SignalEnhanceActivity;
import com.mivavik.wifi.wificonsole.WifiSignalManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Method;

/** The app's start starts the float window service, whose window shows the state and tips. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    @Test
    public void startShowsWindowAndWeakSignalTipOpensSignalBoost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FloatWindowHelper.getInstance().removeFloatWindow();
        BootStrapper.initApp();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !FloatWindowService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);

        Robolectric.buildService(FloatWindowService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(FloatWindowHelper.getInstance().isShowing());

        // The signal manager's below-threshold event becomes the weak-signal tip.
        Method below = WifiSignalManager.class.getDeclaredMethod("isSignalBelowThreshold", int.class);
        below.setAccessible(true);
        below.invoke(WifiSignalManager.getInstance(), 30);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        FloatWindowView view = (FloatWindowView) ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(android.view.WindowManager.class))).getViews().get(0);
        TextView tip = view.findViewById(R.id.right_exception_message);
        assertEquals(app.getString(R.string.float_window_exception_wifi_singal_below_threshold), tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());

        // A tap on the tip opens signal boost.
        view.listener.onPerformClick(view.currentInfo);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SignalEnhanceActivity.class.getName(), next.getComponent().getClassName());
    }
}
