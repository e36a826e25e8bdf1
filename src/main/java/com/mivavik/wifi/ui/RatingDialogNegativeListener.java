/*
 * Rating dialog callback that HomeMessageHandler passes first of two to
 * SimpleTextDialogUtils.showDialog; a click opens Google Play through CommonUtil.
 */
package com.mivavik.wifi.ui;

import android.view.View;

import com.mivavik.wifi.ui.dialog.ClickCallback;
import com.mivavik.wifi.utils.CommonUtil;

class RatingDialogNegativeListener implements ClickCallback {
    final HomeMessageHandler outer;

    RatingDialogNegativeListener(HomeMessageHandler homemessagehandler) {
        outer = homemessagehandler;
    }

    @Override
    public void onClick(View view) {
        CommonUtil.openGooglePlay();
    }
}
