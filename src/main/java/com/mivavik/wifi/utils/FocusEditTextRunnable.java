/*
 * Makes the given EditText focusable, focuses it and asks the input method to show the soft
 * keyboard for it; Utility.showSoftInputDelayed posts it to run later.
 */
package com.mivavik.wifi.utils;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivavik.wifi.WMApplication;

final class FocusEditTextRunnable implements Runnable {
    final EditText editText;

    FocusEditTextRunnable(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();
        ((InputMethodManager) WMApplication.getInstance().getSystemService("input_method")).showSoftInput(this.editText, 0);
    }
}
