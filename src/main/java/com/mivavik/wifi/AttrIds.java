package com.mivavik.wifi;

import com.arcapps.i.R;

/**
 * The custom views' attribute arrays (declared in res/values/attrs.xml), in the index order the
 * views read them.
 */
public class AttrIds {
    public static final int[] CircleIndicator = R.styleable.CircleIndicator;
    public static final int[] AdBanner = R.styleable.AdBanner;
    public static final int[] RoundProgressBar = R.styleable.RoundProgressBar;
    public static final int[] CustomTitleBar = R.styleable.CustomTitleBar;
    public static final int[] RippleView = R.styleable.RippleView;
    public static final int[] CustomFont = R.styleable.CustomFont;
}
