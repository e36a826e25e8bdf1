/*
 * Start-up job, posted with a delay, that fires the config request and, once per new version, adds
 * the home-screen shortcuts.
 */
package com.mivavik.wifi.bootstrp;

import android.content.Context;

import com.mivavik.wifi.network.protocol.task.ConfigRequest;
import com.mivavik.wifi.utils.AppUtil;
import com.mivavik.wifi.utils.PreferenceUtils;

final class ConfigFetchTask implements Runnable {
    final Context context;

    ConfigFetchTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        new ConfigRequest(new ConfigCallback(this)).execute();
        // A missing key counts as a first launch. The flag is cleared before the shortcuts are
        // created, so later runs skip them.
        if (PreferenceUtils.getPreference(this.context, "new_version_first_launch", true)) {
            PreferenceUtils.putPreference(this.context, "new_version_first_launch", false);
            AppUtil.addSignalEnhanceShortcut(false);
            AppUtil.createUserGuideShortcut();
        }
    }
}
