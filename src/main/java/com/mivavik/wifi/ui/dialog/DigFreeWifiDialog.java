/*
 * Shows a message in a BaseDialog that cannot be closed by touching outside it or by pressing the
 * back key.
 */
package com.mivavik.wifi.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.arcapps.i.R;

public class DigFreeWifiDialog extends BaseDialog {
    private TextView contentText;

    public DigFreeWifiDialog(Context context) {
        super(context, R.style.bt_dialog);
        // The layout is inflated without a parent and then added to the base content area.
        View view = View.inflate(context, R.layout.dialog_dig_free_wifi, null);
        super.addContent(view);
        contentText = (TextView)findViewById(R.id.dlg_content);
        setCanceledOnTouchOutside(false);
    }

    public void setContent(CharSequence text) {
        // Empty or null text keeps whatever the layout already shows.
        if(!TextUtils.isEmpty(text)) {
            contentText.setText(text);
        }
    }

    // The back key is swallowed so the dialog cannot be dismissed with it.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // All other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
