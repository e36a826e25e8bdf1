package com.mivavik.wifi.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the hotspot dialog's confirm button enabled only while the password is long enough.
 */
class PasswordTextWatcher implements TextWatcher {
    private final HotspotSetDialog dialog;

    PasswordTextWatcher(HotspotSetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.updateConfirmButton();
    }
}
