/*
 * Result layout that is faded in when the state check reports a non-zero code. It has only the
 * standard view constructors and an empty setup hook run after inflation.
 */
package com.mivavik.wifi.ui.securitycheck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ProgressNetworkFailView extends RelativeLayout {

    public ProgressNetworkFailView(Context context) {
        super(context);
    }

    public ProgressNetworkFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressNetworkFailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
    }
}
