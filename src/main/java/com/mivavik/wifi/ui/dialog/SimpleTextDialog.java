/*
 * Dialog that shows one message. setContentText ignores null or empty text; otherwise it sets the
 * text and posts SimpleTextGravityTask, which reads the line count after layout and picks left or
 * centre alignment.
 */
package com.mivavik.wifi.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.arcapps.i.R;

public class SimpleTextDialog extends BaseDialog {
    TextView contentView;

    public SimpleTextDialog(Context context) {
        super(context, R.style.bt_dialog);

        super.addContent(View.inflate(context, R.layout.dialog_simple_text, null));
        contentView = (TextView) findViewById(R.id.dlg_content);
    }

    public void setContentText(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.post(new SimpleTextGravityTask(this));
        }
    }
}
