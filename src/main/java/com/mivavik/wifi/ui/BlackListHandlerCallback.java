/*
 * Handles message 1 for BlackListActivity by redrawing the list. Once no connected access points
 * remain, it swaps the list for the empty view.
 */
package com.mivavik.wifi.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mivavik.wifi.wificonsole.WifiController;

class BlackListHandlerCallback implements Handler.Callback {
    final BlackListActivity activity;

    BlackListHandlerCallback(BlackListActivity blackListActivity) {
        activity = blackListActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.adapter.notifyDataSetChanged();
                if (WifiController.getInstance().getConnectedAps().size() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                }
                // True consumes message 1; any other code returns false, so the Handler's own
                // handleMessage receives it.
                return true;

            default:
                break;
        }
        return false;
    }
}
