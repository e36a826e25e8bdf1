/*
 * Result view for a check that flagged the access point's security level. It looks up two result
 * text fields and the fix and ignore buttons when inflated. The buttons do nothing until a caller
 * passes handlers to setButtonListeners, which SecurityResultListener does with FixClickListener
 * and IgnoreClickListener before fading this view in.
 */
package com.mivavik.wifi.ui.securitycheck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arcapps.i.R;

public class ProgressFailView extends RelativeLayout {
    private TextView resultFromText;
    private TextView resultToText;

    private TextView fixButton;
    private TextView ignoreButton;

    public ProgressFailView(Context context) {
        super(context);
    }

    public ProgressFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressFailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        resultFromText = (TextView) findViewById(R.id.resultFrom);
        resultToText = (TextView) findViewById(R.id.resultTo);
        fixButton = (TextView) findViewById(R.id.fail_textView3);
        ignoreButton = (TextView) findViewById(R.id.fail_textView4);
    }

    /**
     * Must be called after inflation, because the button fields are only set in onFinishInflate.
     */
    public void setButtonListeners(View.OnClickListener fixListener, View.OnClickListener ignoreListener) {
        fixButton.setOnClickListener(fixListener);
        ignoreButton.setOnClickListener(ignoreListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
    }
}
