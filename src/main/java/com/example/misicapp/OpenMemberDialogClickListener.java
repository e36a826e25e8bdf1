/*
 * Handles a tap on the membership item of a SongMenuPopupBuilder popup: it dismisses the popup and
 * asks the SDK to open a membership. The call uses MusicMainActivity's static context and an
 * OpenMemberDialogCallback for the result.
 */
package com.example.misicapp;

import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.UserManagerInterface;

class OpenMemberDialogClickListener implements View.OnClickListener {
    final SongMenuPopupBuilder builder;
    final PopupWindow popup;

    OpenMemberDialogClickListener(SongMenuPopupBuilder songmenupopupbuilder, PopupWindow popupwindow) {
        builder = songmenupopupbuilder;
        popup = popupwindow;
    }

    public void onClick(View view) {
        popup.dismiss();
        UserManagerInterface.openMember(MusicMainActivity.context, new OpenMemberDialogCallback(this));
    }
}
