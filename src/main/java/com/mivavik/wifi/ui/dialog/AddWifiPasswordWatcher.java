package com.mivavik.wifi.ui.dialog;

/**
 * Attached while DialogInput has WPA/WPA2 selected: the password must be a WPA passphrase of 8 to
 * 63 characters.
 */
class AddWifiPasswordWatcher extends RightButtonWatcher {
    AddWifiPasswordWatcher(DialogInput dialog) {
        super(dialog);
    }

    static boolean isValidWpaPassword(CharSequence s) {
        return s != null && s.length() >= 8 && s.length() <= 63;
    }

    @Override
    boolean accepts(CharSequence text) {
        return isValidWpaPassword(text);
    }
}
