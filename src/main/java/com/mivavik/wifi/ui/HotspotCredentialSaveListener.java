/*
 * Applies text from a HotspotSetDialog to the hotspot as either its name or its password, as
 * chosen by isSsid at construction. The value is written to the activity field, its text views,
 * the system WifiConfiguration and the HotspotConfig. The configuration is then saved through the
 * hotspot manager.
 */
package com.mivavik.wifi.ui;

import android.net.wifi.WifiConfiguration;
import android.view.View;

import com.mivavik.wifi.hotspot.HotspotConfig;
import com.mivavik.wifi.ui.dialog.ClickCallback;
import com.mivavik.wifi.ui.dialog.HotspotSetDialog;
import com.mivavik.wifi.utils.CommonUtil;

class HotspotCredentialSaveListener implements ClickCallback {
    final boolean isSsid;
    final HotspotActivity activity;
    final HotspotSetDialog input;

    HotspotCredentialSaveListener(HotspotActivity hotspotactivity, HotspotSetDialog hotspotsetdialog, boolean flag) {
        activity = hotspotactivity;
        input = hotspotsetdialog;
        isSsid = flag;
    }

    @Override
    public void onClick(View v) {
        String text;
        WifiConfiguration wificonfiguration;
        HotspotConfig hotspotconfig;
        text = input.getPassword();
        // getPassword supplies the text in both modes; input that CommonUtil.isEmpty reports as
        // empty leaves every setting untouched.
        if (CommonUtil.isEmpty(text)) {
            return;
        }
        wificonfiguration = activity.hotspotManager.getApConfiguration();
        hotspotconfig = activity.hotspotManager.getHotspotConfig();
        // With isSsid true, the text becomes the SSID and the name labels; with false, it becomes
        // the preSharedKey and the password label.
        if (isSsid) {
            activity.hotspotName = text;
            activity.hotspotNameText.setText(activity.hotspotName);
            activity.headerName.setText(activity.hotspotName);
            wificonfiguration.SSID = activity.hotspotName;
            hotspotconfig.ssid = activity.hotspotName;
        } else {
            activity.password = text;
            activity.passwordText.setText(activity.password);
            wificonfiguration.preSharedKey = activity.password;
            hotspotconfig.password = activity.password;
        }
        // Saved before the running check, so a restarted hotspot uses the new SSID or key.
        activity.hotspotManager.setApConfiguration(wificonfiguration);
        // Restart a running hotspot so the new settings take effect
        if (activity.hotspotManager.isApEnabled()) {
            activity.hotspotManager.setApEnabled(false);
            activity.hotspotManager.setApEnabled(true);
        }
    }
}
