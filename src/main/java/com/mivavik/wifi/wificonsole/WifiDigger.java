package com.mivavik.wifi.wificonsole;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.network.httpengine.ErrorType;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.protocol.data.DigData;
import com.mivavik.wifi.network.protocol.data.DigResult;
import com.mivavik.wifi.network.protocol.task.DigRequest;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.wificonsole.fetcher.APInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up, at the app's server, the shared credentials of up to getDigCount() nearby APs and
 * reports them through the callback. Error codes: ERROR_SERVER for an answer that is not ok,
 * else the ErrorType's ordinal.
 */
public class WifiDigger {

    private static final String TAG = "WifiDigger";
    static final int DEFAULT_DIG_COUNT = 10;
    public static final int ERROR_SERVER = 100;

    private final WifiDigCallback callback;

    public WifiDigger(WifiDigCallback callback) {
        this.callback = callback;
    }

    /** How many APs one dig asks for: the server's gatherWifiCountOnce. */
    public int getDigCount() {
        Integer count = PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_dig_count",
                Integer.valueOf(DEFAULT_DIG_COUNT));
        return count == null || count.intValue() <= 0 ? DEFAULT_DIG_COUNT : count.intValue();
    }

    public void startDig(List<AccessPoint> aps, final boolean isSystemScan) {
        DigData data = new DigData();
        data.infos = new ArrayList<DigData.Info>();
        if (aps != null) {
            synchronized (aps) {
                for (AccessPoint ap : aps) {
                    if (data.infos.size() >= getDigCount()) {
                        break;
                    }
                    data.infos.add(new DigData.Info(ap.info.ssid, ap.info.bssid, ap.info.sec_level));
                }
            }
        }
        TrigLog.logDebug(TAG, "startDig count=" + data.infos.size());
        if (data.infos.isEmpty()) {
            callback.onDigResult(new ArrayList<APInfo>());
            return;
        }
        DigRequest request = new DigRequest(new HttpCallback<DigResult>() {
            @Override
            public void onSuccess(DigResult result) {
                if (result == null || !result.isOk()) {
                    callback.onDigError(ERROR_SERVER, isSystemScan);
                } else if (result.data == null || result.data.infos == null) {
                    callback.onDigResult(new ArrayList<APInfo>());
                } else {
                    callback.onDigResult(new ArrayList<APInfo>(result.data.infos));
                }
            }

            @Override
            public void onError(ErrorType type) {
                callback.onDigError(type.ordinal(), isSystemScan);
            }
        });
        request.setData(data);
        request.setRetryCount(15);
        request.execute();
    }
}
