/*
 * Asks for a Wi-Fi password inside a BaseDialog, with a show/hide toggle, an optional second title
 * and a share check box. The password starts masked, and the keyboard opens on it after a delay.
 * Callers read the typed password and the share choice through getters. They may also turn
 * password watching on, which disables the right button and installs a TextWatcher. Turning
 * watching off removes the watcher and enables the button again.
 */
package com.mivavik.wifi.ui.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.utils.CommonUtil;
import com.mivavik.wifi.utils.Utility;
import com.arcapps.i.R;

public class ConnectInfo extends BaseDialog implements View.OnClickListener {
    /**
     * Tracks whether the password is shown as plain text; onClick flips it together with the icon
     * and the transformation method.
     */
    private boolean cipherVisible;
    private EditText passwordEdit;
    private ImageView passwordSwitcher;
    private TextView titleView, secondTitle;
    private CheckBox shareCheck;
    public ConnectInfo(Context context) {
        super(context, R.style.bt_dialog);
        View view = View.inflate(context, R.layout.dialog_wifi_connect, null);
        super.addContent(view);
        // These lookups work on the dialog because the inflated view was just added to its content
        // area.
        passwordEdit = (EditText)findViewById(R.id.wifi_connect_password);
        shareCheck = (CheckBox)findViewById(R.id.wifi_connect_share);
        secondTitle = (TextView)findViewById(R.id.wifi_connect_second_title);
        secondTitle.setVisibility(View.GONE);
        passwordSwitcher = (ImageView)findViewById(R.id.wifi_connect_password_switcher);
        findViewById(R.id.wifi_connect_password_switcher_layout).setOnClickListener(this);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        cipherVisible = false;
        titleView = (TextView)findViewById(R.id.wifi_connect_title);

        setBottomDividerVisible(true);
        shareCheck.setOnCheckedChangeListener(new ShareCheckListener(this));
        // Reported once per dialog construction.
        UbcEvents.reportEvent010201();

        Utility.showSoftInputDelayed(passwordEdit, 300);
    }

    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    public void setSecondTitleColor(int color) {
        secondTitle.setTextColor(color);
    }

    public void setTitleText(String text) { titleView.setText(text); }

    /**
     * The second title stays hidden until text is set here.
     */
    public void setSecondTitle(String text) { secondTitle.setText(text); secondTitle.setVisibility(View.VISIBLE);}

    public void setShareVisible(boolean on) {
        int visibility;
        if(on) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        shareCheck.setVisibility(visibility);
    }

    public boolean isShareChecked() {
        return shareCheck.isChecked();
    }

    private TextWatcher passwordWatcher = new TwChecker(this);

    /**
     * Turning watching on disables the right button before attaching the watcher. Turning it off
     * re-enables the button even if watching was never on.
     */
    public void setPasswordWatching(boolean on) {
        if(on) {
            if(passwordEdit != null && passwordWatcher != null) {
                getRightButton().setEnabled(false);
                passwordEdit.addTextChangedListener(passwordWatcher);
            }
        } else {
            passwordEdit.removeTextChangedListener(passwordWatcher);
            getRightButton().setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.wifi_connect_password_switcher_layout:
            if(cipherVisible) {
                cipherVisible = false;
                passwordSwitcher.setImageResource(R.mipmap.ic_password_cipher_close);
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                cipherVisible = true;
                passwordSwitcher.setImageResource(R.mipmap.ic_password_cipher_open);
                // Plain text is shown by swapping the transformation method, which leaves the
                // input type unchanged.
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // After the switch the cursor is moved back to the end of the text; an empty password
            // is skipped.
            String pwd = passwordEdit.getText().toString();
            if(!CommonUtil.isEmpty(pwd)) {
                passwordEdit.setSelection(pwd.length());
            }
            break;
        }
    }

}
