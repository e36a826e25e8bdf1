/*
 * Runs a button's optional callback, then dismisses the owning BaseDialog when its autoDismiss
 * flag is on and the dialog is still showing.
 */
package com.mivavik.wifi.ui.dialog;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final BaseDialog dialog;
    final ClickCallback callback;

    ButtonClickListener(BaseDialog dialog, ClickCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if(this.callback != null) {
            this.callback.onClick(view);
        }

        // This is checked after the callback runs, so a callback can turn autoDismiss off to keep
        // the dialog open for that click.
        if(this.dialog.autoDismiss && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }
}
