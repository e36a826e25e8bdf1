package com.mivavik.wifi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Class WifiScrollView. This view extends from ScrollView and has no extra
 * functions
 */
public class WifiScrollView extends ScrollView {

    /**
     * Constructor(Context).
     * 
     * @param context Context
     */
    public WifiScrollView(final Context context) {
        // Passes null attributes so both constructors end in the same super call.
        this(context, null);
    }

    /**
     * Constructor(Context, AttributeSet)
     * 
     * @param context Context
     * @param attrs AttributeSet
     */
    public WifiScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
