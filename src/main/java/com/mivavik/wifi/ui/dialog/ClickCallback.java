/*
 * Receives the clicked button view from a BaseDialog button.
 */
package com.mivavik.wifi.ui.dialog;

import android.view.View;

public interface ClickCallback {
	void onClick(View view);
}
