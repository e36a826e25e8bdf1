/*
 * Handles a tap on the membership item of a SongMenuPopup: it dismisses the popup, then asks the
 * SDK to open a membership. The OpenMemberCallback it passes toasts the result using this
 * listener's context.
 */
package com.example.misicapp;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.UserManagerInterface;

class OpenMemberClickListener implements View.OnClickListener {
    final SongMenuPopup panel;

    final PopupWindow popup;

    final Context context;

    OpenMemberClickListener(SongMenuPopup songmenupopup, PopupWindow popupwindow, Context context1) {
        panel = songmenupopup;
        popup = popupwindow;
        context = context1;
    }

    public void onClick(View view) {
        popup.dismiss();
        UserManagerInterface.openMember(context, new OpenMemberCallback(this));
    }
}
