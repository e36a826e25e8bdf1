// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: the music
// membership order. It goes through only when the billing account pays (see BillingAccount).
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.OrderResult;

public class UserManagerInterface {
    public static void openMember(Context context, CMMusicCallback callback) {
        OrderResult result = MusicService.notReadyOrder();
        if (result == null) {
            if (BillingAccount.isMember()) {
                result = MusicService.order(true, "你已经是会员");
            } else if (!BillingAccount.isPaid()) {
                result = MusicService.order(false, "未完成支付，开通会员失败");
            } else {
                BillingAccount.setMember();
                result = MusicService.order(true, "开通会员成功");
            }
        }
        MusicService.answer(callback, result);
    }
}
