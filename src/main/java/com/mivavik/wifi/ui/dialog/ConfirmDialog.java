/*
 * Shows a dialog with a fixed title and two choices from an inflated layout, each forwarded to a
 * DialogCallback method. Without a callback those clicks do nothing.
 */
package com.mivavik.wifi.ui.dialog;

import android.content.Context;
import android.view.View;

import com.arcapps.i.R;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    private DialogCallback callback;
    public ConfirmDialog(Context context) {
        super(context, R.style.bt_dialog);
        View view = View.inflate(context, R.layout.dialog_choose_connect, null);
        super.addContent(view);
        setDialogTitle(context.getString(R.string.dlg_connect_free_wifi_title));
        // The dialog itself handles both clicks and dispatches on the view id in onClick.
        view.findViewById(R.id.choose_dig).setOnClickListener(this);
        view.findViewById(R.id.choose_input).setOnClickListener(this);
    }

    /**
     * Replaces any earlier callback; null makes both choices do nothing.
     */
    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.choose_dig:
            if (callback != null) {
                callback.onDigClicked();
            }
            break;
        case R.id.choose_input:
            if (callback != null) {
                callback.onInputClicked();
            }
            break;
        case R.id.cancel:
            dismiss();
            break;
        }
    }
}
