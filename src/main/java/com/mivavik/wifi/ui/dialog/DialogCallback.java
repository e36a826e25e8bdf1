/*
 * Receives which of the two ConfirmDialog choices was clicked.
 */
package com.mivavik.wifi.ui.dialog;

public interface DialogCallback {
	void onDigClicked();
	void onInputClicked();
}
