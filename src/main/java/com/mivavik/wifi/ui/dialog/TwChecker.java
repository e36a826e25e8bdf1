package com.mivavik.wifi.ui.dialog;

/**
 * Attached while ConnectInfo watches the password: it must be a valid WPA passphrase.
 */
class TwChecker extends RightButtonWatcher {
    TwChecker(ConnectInfo dialog) {
        super(dialog);
    }

    @Override
    boolean accepts(CharSequence text) {
        return AddWifiPasswordWatcher.isValidWpaPassword(text);
    }
}
