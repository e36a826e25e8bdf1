package com.mivavik.wifi.battery.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivavik.wifi.AttrIds;

public class CustomFontTextView extends TextView {
    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads an asset font path from the first CustomFont attribute and applies it as the
        // typeface when one is supplied.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                AttrIds.CustomFont);
        String typeFace = ta.getString(0);
        if (typeFace != null) {
            setTypeface( Typeface.createFromAsset(context.getAssets(),
                    typeFace));
        }
        ta.recycle();
    }
}
