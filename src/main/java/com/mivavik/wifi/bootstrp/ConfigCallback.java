/*
 * Receives the result of the config request that ConfigFetchTask starts. It copies the count, tip
 * and refresh settings into preferences through the task's context, then passes the whole result
 * to BusinessManager.
 */
package com.mivavik.wifi.bootstrp;

import com.mivavik.wifi.business.BusinessManager;
import com.mivavik.wifi.network.httpengine.ErrorType;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.protocol.data.ConfigResult;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.PreferenceUtils;

class ConfigCallback implements HttpCallback<ConfigResult> {
    final ConfigFetchTask task;

    ConfigCallback(ConfigFetchTask configFetchTask) {
        this.task = configFetchTask;
    }

    @Override
    public void onError(ErrorType errorType) {
        // On error only a log line is written, so the preferences keep whatever values an earlier
        // successful fetch saved.
        TrigLog.logError("BootStrapWrapper", "config task error");
    }

    @Override
    public void onSuccess(ConfigResult configResult) {
        // A null result or null data skips every write, including the BusinessManager update.
        if (configResult != null && configResult.data != null) {
            TrigLog.logDebug("BootStrapWrapper", "config result = " + configResult.toString());
            PreferenceUtils.putPreference(this.task.context, "show_free_wifi_count", configResult.data.showFreeWifiCount);
            PreferenceUtils.putPreference(this.task.context, "wifi_dig_count", configResult.data.gatherWifiCountOnce);
            PreferenceUtils.putPreference(this.task.context, "single_tip_low_threshold", configResult.data.singleTipLowThreshold);
            PreferenceUtils.putPreference(this.task.context, "single_tip_reduce_threshold", configResult.data.singleTipReduceThreshold);
            // The mixed case is part of the stored key name, so any reader must use exactly this
            // spelling.
            PreferenceUtils.putPreference(this.task.context, "single_REFRESH_threshold", configResult.data.singleRefreshThreshold);
            PreferenceUtils.putPreference(this.task.context, "single_tip_reduce_threshold_interval", configResult.data.singleTipReduceThresholdInterval);
            BusinessManager.getInstance().updateConfig(configResult);
        }
    }
}
