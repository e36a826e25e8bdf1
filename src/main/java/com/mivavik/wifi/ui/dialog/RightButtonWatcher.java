package com.mivavik.wifi.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables a dialog's right button only while the watched text is acceptable.
 */
abstract class RightButtonWatcher implements TextWatcher {
    private final BaseDialog dialog;

    RightButtonWatcher(BaseDialog dialog) {
        this.dialog = dialog;
    }

    abstract boolean accepts(CharSequence text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.getRightButton().setEnabled(accepts(s));
    }
}
