/*
 * Handles the server reply to an avatar image upload for HotspotActivity. Both outcomes first
 * dismiss the shared progress dialog. A network error or a bad reply shows a toast. A reply with
 * code 0 stores the returned image id with the hotspot manager and shows the new picture in the
 * header and hotspot image views.
 */
package com.mivavik.wifi.ui;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.network.httpengine.ErrorType;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.protocol.data.ImageUploadResult;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.ui.dialog.ProgressDialogHelper;
import com.mivavik.wifi.utils.ToastUtils;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

class HotspotAvatarUploadCallback implements HttpCallback<ImageUploadResult> {
    final HotspotActivity activity;

    public HotspotAvatarUploadCallback(HotspotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorType errorType) {
        ProgressDialogHelper.getInstance().dismiss();
        ToastUtils.showShortToast(WMApplication.getInstance().getResources().getString(R.string.toast_network_error));
        TrigLog.logDebug("HotspotActivity", "onError:设置头像失败！！！");
    }

    @Override
    public void onSuccess(ImageUploadResult imageUploadResult) {
        ProgressDialogHelper.getInstance().dismiss();
        // A null result counts as a failure and gets the same toast as a non-zero code.
        if (imageUploadResult == null) {
            TrigLog.logDebug("HotspotActivity", "Upload image response: NULL");
            ToastUtils.showShortToast(WMApplication.getInstance().getResources().getString(R.string.toast_hospot_set_avatar_fail));
        } else {
            TrigLog.logDebug("HotspotActivity", (new StringBuilder()).append("Upload image response: ").append(imageUploadResult.toString()).toString());
            if (imageUploadResult.getCode() == 0) {
                // The id goes to the manager held by WifiController, then the activity's
                // hotspotManager receives the local imagePath; avatarBitmap is read only after
                // that call.
                WifiController.getInstance().getHotspotManager().setAvatarId(imageUploadResult.data.id);
                activity.hotspotManager.setAvatar(activity.imagePath);
                activity.headerPhoto.setLocalImageBitmap(activity.hotspotManager.avatarBitmap);
                activity.hotspotPhoto.setLocalImageBitmap(activity.hotspotManager.avatarBitmap);
                TrigLog.logDebug("HotspotActivity", (new StringBuilder()).append("上传头像成功-id:").append(imageUploadResult.data.id).toString());
            } else {
                ToastUtils.showShortToast(WMApplication.getInstance().getResources().getString(R.string.toast_hospot_set_avatar_fail));
                TrigLog.logError("HotspotActivity", "onResult:上传头像失败！！！");
            }
        }
    }
}
