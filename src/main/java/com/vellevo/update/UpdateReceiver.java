package com.vellevo.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sdk.update.internal.util.CommonUtil;
import com.sdk.update.internal.util.Logger2;

/**
 * Registered at run time by {@link UpdateAgent#init}: hands a finished DownloadManager job of the
 * update to the installer, pre-downloads when Wi-Fi comes up, and re-runs the silent check (its own
 * 4 h / 24 h rules decide whether anything happens) when the user comes back to the device.
 */
public class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        UpdateEngine engine = UpdateAgent.engine;
        String action = intent.getAction();
        if (engine == null || action == null) {
            return;
        }
        Logger2.debug(UpdateEngine.TAG, "UpdateReceiver: " + action);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id > 0 && id == UpdateAgent.getPrefs().getLong("update_download_id", -1)) {
                engine.installDownloadedApk(id);
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if (CommonUtil.isWifi(context)) {
                engine.autoDownload();
            }
        } else if (Intent.ACTION_USER_PRESENT.equals(action) || Intent.ACTION_SCREEN_ON.equals(action)) {
            engine.checkUpdate(false);
        }
    }
}
