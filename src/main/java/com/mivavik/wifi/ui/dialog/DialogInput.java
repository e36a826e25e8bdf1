/*
 * Collects an SSID, an encryption type and, for any type except the first, a password inside a
 * BaseDialog. The type is picked from a drop-down PopupWindow whose rows come from
 * EncryptionAdapter. popupShown, selectedIndex, encryptionTypes and encryptionIcon are
 * package-visible so that the adapter and DropdownDismissListener can read or reset them. Clicks
 * on the type field, the password toggle and each list row all arrive at this dialog's onClick,
 * which dispatches on the view id.
 */
package com.mivavik.wifi.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivavik.wifi.utils.CommonUtil;
import com.mivavik.wifi.utils.Utility;
import com.arcapps.i.R;

import java.util.Arrays;
import java.util.List;

public class DialogInput extends BaseDialog implements View.OnClickListener {
	private ImageView passwordSwitcher;
	private EditText passwordEdit;
	private TextView passwordTip;

	private EditText ssidEdit;
	private TextView encryptionTypeView;

	private View encryptionContainer;
	private LinearLayout passwordLayout;
	private View passwordDivider;
	/**
	 * Loaded from the enc_type string array; list indexes double as selection indexes.
	 */
	List<String> encryptionTypes;
	private PopupWindow popupWindow;
	private EncryptionAdapter adapter;
	int selectedIndex;
	private boolean cipherVisible;
	private ListView encryptionList;
	private TextWatcher passwordWatcher=new AddWifiPasswordWatcher(this);

	public DialogInput(Context context) {
		super(context, R.style.bt_dialog);
		// Inflates straight into the base content area, so the views below are found through the
		// dialog.
		View.inflate(context, R.layout.dialog_add_wifi, content);
		passwordEdit = (EditText) findViewById(R.id.password_edittext);
		ssidEdit = (EditText) findViewById(R.id.ssid_edittext);
		passwordTip = (TextView) findViewById(R.id.password_tip);
		encryptionTypeView = (TextView) findViewById(R.id.encryption_type);
		encryptionContainer = findViewById(R.id.encryption_type_container);
		passwordDivider = findViewById(R.id.password_divider);
		passwordLayout = (LinearLayout) findViewById(R.id.add_wifi_password_layout);
		encryptionContainer.setOnClickListener(this);

		// The password section starts hidden to match the initial selection at index 0.
		passwordLayout.setVisibility(View.GONE);
		passwordTip.setVisibility(View.GONE);
		passwordDivider.setVisibility(View.GONE);

		encryptionIcon = (ImageView) findViewById(R.id.encry_iv);
		encryptionIcon.setSelected(false);

		passwordSwitcher = (ImageView) findViewById(R.id.wifi_add_password_switcher);
		findViewById(R.id.wifi_connect_password_switcher_layout).setOnClickListener(this);
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		selectedIndex = 0;
		popupShown = false;
		// Must run before the next line, which reads the first entry; an empty array would make
		// get(0) throw.
		loadEncryptionTypes(context);
		encryptionTypeView.setText(encryptionTypes.get(selectedIndex));
		setDialogTitle(getContext().getString(R.string.dlg_add_wifi_title));
		
		setBottomDividerVisible(true);
		adapter = new EncryptionAdapter(this, context);
		Utility.showSoftInputDelayed(ssidEdit, 300);
	}

	private List<String> loadEncryptionTypes(Context context) {
		encryptionTypes = Arrays.asList(context.getResources().getStringArray(R.array.enc_type));
		return encryptionTypes;
	}

	public String getPassword() {
		return passwordEdit.getText().toString();
	}

	public void showPopup(View anchor) {
		// The popup is built on the first call and reused afterwards, so its width stays that of
		// the type field at the first call.
		if (popupWindow == null) {
			LayoutInflater.from(getContext());
			ViewGroup contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.spinner_popup_list, null);
			encryptionList = (ListView) contentView.findViewById(R.id.encryption_type_list);
			encryptionList.setAdapter(adapter);
			popupWindow = new PopupWindow(anchor);
			popupWindow.setWidth(encryptionTypeView.getWidth());
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// A background drawable is set along with outside touches so that a tap outside the
			// popup can dismiss it, which then runs DropdownDismissListener.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setClippingEnabled(false);
			popupWindow.setContentView(contentView);
			popupWindow.setOnDismissListener(new DropdownDismissListener(this));
			popupWindow.showAsDropDown(anchor, 0, 0);
		} else {
			popupWindow.showAsDropDown(anchor, 0, 0);
		}
	}

	public String getSsid() {
		return ssidEdit.getText().toString();
	}

	public String getSelectedEncryptionType() {
		return encryptionTypes.get(selectedIndex);
	}

	/**
	 * One-based code for the selected type: the first entry gives 1, and index 2 gives 3.
	 */
	public int getEncryptionCode() {
		return selectedIndex+1;
	}

	public void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	boolean popupShown;
	ImageView encryptionIcon;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.encryption_type_container:
			Utility.hideSoftInput(passwordEdit);
			// A second click while the list is open is ignored. popupShown is cleared by the
			// dismiss listener or by picking a row.
			if (!popupShown) {
				showPopup(encryptionContainer);
				popupShown = true;
				encryptionIcon.setImageResource(R.mipmap.ic_spinner_drowdown_arrow_open);
			}
			break;
		case R.id.wifi_connect_password_switcher_layout:
			if (cipherVisible) {
				cipherVisible = false;
				passwordSwitcher.setImageResource(R.mipmap.ic_password_cipher_close);
				// Here visibility is toggled by changing the input type rather than the
				// transformation method.
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			} else {
				cipherVisible = true;
				passwordSwitcher.setImageResource(R.mipmap.ic_password_cipher_open);
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}
			// The cursor is put back at the end of any non-empty password after the switch.
			String pwd = passwordEdit.getText().toString();
			if (!CommonUtil.isEmpty(pwd)) {
				passwordEdit.setSelection(pwd.length());
			}
			break;
		case R.id.spinner_wifi_list_item:
			// The row's position comes from the ItemHolder that EncryptionAdapter stored as the
			// view tag and updates on every bind.
			int position = ((ItemHolder) v.getTag()).position;
			selectedIndex = position;
			encryptionTypeView.setText(encryptionTypes.get(selectedIndex));
			popupShown = false;
			// Every type change clears the password, re-enables the right button and detaches the
			// password watcher. Index 2 then disables the button and attaches the watcher again below.
			passwordEdit.setText("");
			Utility.hideSoftInput(passwordEdit);
			getRightButton().setEnabled(true);
			dismissPopup();
			passwordEdit.removeTextChangedListener(passwordWatcher);

			// Any type after the first shows the password section and opens the keyboard after a
			// delay; the first type hides the section.
			if (position > 0) {
				Utility.showSoftInputDelayed(passwordEdit, 300);
				// Only index 2 watches the password text; the watcher was detached above.
				if (position == 2) {
					getRightButton().setEnabled(false);
					passwordEdit.addTextChangedListener(passwordWatcher);
				}

				passwordLayout.setVisibility(View.VISIBLE);
				passwordTip.setVisibility(View.VISIBLE);
				passwordDivider.setVisibility(View.VISIBLE);
			} else {
				passwordLayout.setVisibility(View.GONE);
				passwordTip.setVisibility(View.GONE);
				passwordDivider.setVisibility(View.GONE);
			}
			break;
		}
	}
}
