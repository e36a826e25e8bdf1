/*
 * Password-entry dialog for a hotspot: it builds its content from a layout, opens the soft
 * keyboard shortly after creation, and lets the user toggle between masked and plain text. Callers
 * set the title, the starting text and a minimum length. Once setInputText is called with
 * clearDefault false, input is capped at 32 characters and a text watcher is attached. From then
 * on, updateConfirmButton enables the right button only when the text is long enough, and
 * getPassword reads the current text.
 */
package com.mivavik.wifi.ui.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavik.wifi.utils.Utility;
import com.arcapps.i.R;

public class HotspotSetDialog extends BaseDialog implements View.OnClickListener {
    private EditText passwordEdit;
    private TextView titleView;
    private ImageView cipherSwitcher;
    /**
     * True while the field uses the masked password input type and shows the open icon. onClick
     * flips the flag together with the icon and the input type.
     */
    private boolean cipherVisible;

    /**
     * Created with this dialog and attached to the field in setInputText.
     */
    private TextWatcher textWatcher = new PasswordTextWatcher(HotspotSetDialog.this);
    /**
     * Becomes true once the watcher is attached; until then, updateConfirmButton leaves the right
     * button untouched.
     */
    private boolean watching;
    /**
     * Defaults to 0, which any text satisfies.
     */
    private int minLength;

    public HotspotSetDialog(Context context) {
        super(context, R.style.bt_dialog);

        // 指定HotspotSetDialog的显示View为@layout/dialog_hotspot_set
        super.addContent(View.inflate(context, R.layout.dialog_hotspot_set, null));

        passwordEdit = (EditText) findViewById(R.id.hotspot_set_edit);
        titleView = (TextView) findViewById(R.id.hotspot_set_dlg_title);
        cipherSwitcher = (ImageView) findViewById(R.id.hotspot_set_cipher_switcher);
        cipherSwitcher.setOnClickListener(this);
        // 初始化开关状态为密码可见
        cipherVisible = false;
        // show soft input
        Utility.showSoftInputDelayed(passwordEdit, 300);
    }

    /**
     * get user input password
     */
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    /**
     * set the cipher switcher of the password visibility
     */
    public void setCipherSwitcherVisibility(int val) {
        cipherSwitcher.setVisibility(val);

        // Only VISIBLE switches the field to masked input. Any other value hides or removes the
        // switcher but leaves the current input type and flag as they are.
        if (val == View.VISIBLE) {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            cipherVisible = true;
            cipherSwitcher.setImageResource(R.mipmap.ic_password_cipher_open);
        }
    }

    /**
     * set the default password fo user input
     */
    public void setInputText(CharSequence text, boolean clearDefault) {
        // Null and empty text both clear the field.
        if (text == null || TextUtils.isEmpty(text)) {
            passwordEdit.setText("");
        } else {
            passwordEdit.setText(text);
            // Moves the cursor to the end of the inserted text.
            passwordEdit.setSelection(passwordEdit.getText().length());
        }

        if (!clearDefault) {
            //如果不是清除默认选项，需要设置输入框过滤器，避免超过最大输入值
            passwordEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(32)});
            passwordEdit.addTextChangedListener(textWatcher);
            watching = true;
            updateConfirmButton();
        }
    }

    /**
     * The watched (password) text needs at least length characters: the confirm button is
     * disabled while it is shorter.
     */
    public void setMinLength(int length) {
        minLength = length;
        updateConfirmButton();
    }

    final void updateConfirmButton() {
        if (watching && getRightButton() != null) {
            // For example, with minLength 8 a 5-character password disables the button and an
            // 8-character one enables it.
            getRightButton().setEnabled(passwordEdit.length() >= minLength);
        }
    }

    /**
     * set the dialog title text
     */
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotspot_set_cipher_switcher:
                // 点击切换密码可见状态
                if (cipherVisible) {
                    // 密码不可见态变可见
                    cipherVisible = false;
                    cipherSwitcher.setImageResource(R.mipmap.ic_password_cipher_close);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    // 密码可见态变不可见
                    cipherVisible = true;
                    cipherSwitcher.setImageResource(R.mipmap.ic_password_cipher_open);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
        }
    }
}
