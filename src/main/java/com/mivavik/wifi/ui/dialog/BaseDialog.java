/*
 * Builds a dialog from one shared layout with an optional title, up to three text buttons, a
 * bottom divider and a content area that subclasses fill. Everything except the content area
 * starts hidden. Each of those parts is shown only when its setter receives non-empty text, and
 * the setters return the dialog so calls can be chained. A button click runs its ClickCallback and
 * then, through the package-visible autoDismiss flag, may close the dialog. On show, focus goes to
 * the first visible button in the order right, middle, left.
 */
package com.mivavik.wifi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.arcapps.i.R;

public class BaseDialog extends Dialog {
    /**
     * Container that addContent appends to; subclasses also inflate their own layouts straight
     * into it.
     */
    protected RelativeLayout content;
    private TextView leftButton;
    private TextView rightButton;
    private TextView midButton;
    private TextView titleView;
    private ImageView iconView;
    private View bottomDivider;
    /** Whether a button click dismisses the dialog after its callback; on by default. */
    boolean autoDismiss = true;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    /**
     * Empty or null text leaves the button in the GONE state set by initViews, with no listener. A
     * later call with text replaces the earlier listener.
     */
    private BaseDialog setButton(TextView btn, CharSequence text, ClickCallback onClick) {
        if (!TextUtils.isEmpty(text)) {
            btn.setText(text);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new ButtonClickListener(this, onClick));
        }
        return this;
    }

    private void initViews() {
        // The layout must be set before the lookups below, since findViewById searches the
        // dialog's current content view.
        setContentView(R.layout.dialog_base);
        content = (RelativeLayout) findViewById(R.id.content);
        leftButton = (TextView) findViewById(R.id.dlg_left_btn);
        rightButton = (TextView) findViewById(R.id.dlg_right_btn);
        midButton = (TextView) findViewById(R.id.dlg_mid_btn);
        titleView = (TextView) findViewById(R.id.dlg_title);
        iconView = (ImageView) findViewById(R.id.dlg_icon);
        bottomDivider = findViewById(R.id.dlg_bottom_divider);

        titleView.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        midButton.setVisibility(View.GONE);
        bottomDivider.setVisibility(View.GONE);
    }

    public BaseDialog setDialogTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BaseDialog setLeftButton(CharSequence text, ClickCallback onClick) {
        return setButton(leftButton, text, onClick);
    }

    public void setBottomDividerVisible(boolean visible) {
        if(bottomDivider != null) {
            if(visible) {
                bottomDivider.setVisibility(View.VISIBLE);
            } else {
                bottomDivider.setVisibility(View.GONE);
            }
        }
    }

    public BaseDialog setMidButton(CharSequence text, ClickCallback onClick) {
        return setButton(midButton, text, onClick);
    }

    public void addContent(View contentView) {
        content.addView(contentView);
    }

    public BaseDialog setRightButton(CharSequence text, ClickCallback onClick) {
        return setButton(rightButton, text, onClick);
    }

    public BaseDialog setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    @Override
    public void show() {
        // Any exception thrown while showing or focusing is logged as a warning and not passed to
        // the caller, so the dialog may stay hidden without the caller knowing.
        try {
            super.show();
            if (rightButton.getVisibility() == View.VISIBLE) {
                rightButton.requestFocus();
            } else if (midButton.getVisibility() == View.VISIBLE) {
                midButton.requestFocus();
            } else if (leftButton.getVisibility() == View.VISIBLE) {
                leftButton.requestFocus();
            }
        } catch (Exception e) {
            TrigLog.logWarn("BaseDialog", e.getMessage());
        }
    }
}
