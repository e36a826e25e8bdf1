/*
 * When the encryption drop-down closes, clears DialogInput's popupShown flag so the next click can
 * open it again, and restores the closed-arrow icon.
 */
package com.mivavik.wifi.ui.dialog;

import android.widget.PopupWindow;

import com.arcapps.i.R;

class DropdownDismissListener implements PopupWindow.OnDismissListener {
    final DialogInput dialog;

    DropdownDismissListener(DialogInput dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        this.dialog.popupShown = false;
        dialog.encryptionIcon.setImageResource(R.mipmap.ic_spinner_drowdown_arrow);
    }
}
