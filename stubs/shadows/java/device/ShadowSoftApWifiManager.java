// Stand-in for the device's soft AP (tethering hotspot): Robolectric's WifiManager shadow keeps the
// AP configuration but has no AP state and cannot start or stop the AP. This shadow extends it with
// those calls and broadcasts the state changes as the platform does. Registered for the tests and
// the start in src/test/resources/robolectric.properties.
package device;

import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

@Implements(WifiManager.class)
public class ShadowSoftApWifiManager extends ShadowWifiManager {
    static final int DISABLING = 10;
    static final int DISABLED = 11;
    static final int ENABLING = 12;
    static final int ENABLED = 13;

    private int apState = DISABLED;

    @Implementation
    protected boolean isWifiApEnabled() {
        return apState == ENABLED;
    }

    @Implementation
    protected int getWifiApState() {
        return apState;
    }

    /** Starts the AP with config (the stored one when null); it is up after the next main-loop turn. */
    @Implementation
    protected boolean startSoftAp(WifiConfiguration config) {
        if (apState == ENABLED || apState == ENABLING) {
            return false;
        }
        if (config != null) {
            setWifiApConfiguration(config);
        }
        moveTo(ENABLING);
        new Handler(Looper.getMainLooper()).post(() -> moveTo(ENABLED));
        return true;
    }

    @Implementation
    protected boolean stopSoftAp() {
        if (apState == DISABLED || apState == DISABLING) {
            return false;
        }
        moveTo(DISABLING);
        new Handler(Looper.getMainLooper()).post(() -> moveTo(DISABLED));
        return true;
    }

    private void moveTo(int state) {
        int previous = apState;
        apState = state;
        Intent intent = new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED")
                .putExtra("wifi_state", state)
                .putExtra("previous_wifi_state", previous);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }
}
