/*
 * Message dialog that neither an outside touch nor the back key can close. Like SimpleTextDialog,
 * it aligns its text after layout through a posted gravity task.
 */
package com.mivavik.wifi.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.arcapps.i.R;

public class TextDialog extends BaseDialog {
    TextView contentView;

    public TextDialog(Context context) {
        super(context, R.style.bt_dialog);

        super.addContent(View.inflate(context, R.layout.dialog_text, null));
        contentView = (TextView) findViewById(R.id.dlg_content);
        setCanceledOnTouchOutside(false);
    }

    public void setContentText(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.post(new TextDialogGravityTask(this));
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		// Returning true consumes the back key before the base handling that would cancel the
    		// dialog; other keys pass through normally.
    		return true;
    	} else {
    		return super.onKeyDown(keyCode, event);
    	}
    }
}
