/*
 * Title bar layout that inflates its own children and configures them from styled attributes.
 * These set the title text and colour, left icon, right button text or icon, background, and an
 * optional logo view. The right button starts hidden and is shown when either its text or its icon
 * is given. bindApInfo later shows or hides a header photo depending on whether the access point
 * is a hotspot, and the setters change the title, icons and click handlers after construction.
 */
package com.mivavik.wifi.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.AttrIds;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.wificonsole.fetcher.APInfo;
import com.arcapps.i.R;

public class TitleBar extends RelativeLayout {
    private ImageView leftIcon;
    private TextView titleView;
    private TextView rightButton;
    private MaskNetworkImage photoView;
    private View hotspotMask;

    public TitleBar(Context context) {
        super(context);
        initView(null, 0);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    public void initView(AttributeSet attrs, int defStyle) {
        // The layout is inflated into this view itself, so the findViewById calls below resolve
        // against its children and must come after it.
        inflate(getContext(), R.layout.title_bar, this);
        leftIcon = (ImageView) findViewById(R.id.titlebar_icon);
        titleView = (TextView) findViewById(R.id.titlebar_title);
        rightButton = (TextView) findViewById(R.id.titlebar_btn);
        photoView = (MaskNetworkImage) findViewById(R.id.titlebar_photo);
        hotspotMask = findViewById(R.id.hotspot_guide_header_photo_mask);
        // Indexes follow AttrIds.CustomTitleBar: 0 title, 1 title colour, 2 left icon, 3 right
        // text, 4 right icon, 5 logo flag, 6 background.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrIds.CustomTitleBar, defStyle, 0);
        String text = typedArray.getString(0);
        String rightbtnText = typedArray.getString(3);
        this.titleView.setText(text);
        rightButton.setVisibility(View.GONE);
        // Either text or an icon at index 4 makes the button visible; with neither, it stays GONE.
        if (!TextUtils.isEmpty(rightbtnText)) {
            rightButton.setText(rightbtnText);
            rightButton.setVisibility(View.VISIBLE);
        }

        if (typedArray.hasValue(4)) {
            Drawable drawable = typedArray.getDrawable(4);
            rightButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            rightButton.setVisibility(View.VISIBLE);
        }
        if (typedArray.hasValue(2)) {
            Drawable drawable = typedArray.getDrawable(2);
            leftIcon.setImageDrawable(drawable);
        }
        // Without a background attribute the bar falls back to main_color.
        if (typedArray.hasValue(6)) {
            setBackground(typedArray.getDrawable(6));
        } else {
            setBackgroundResource(R.color.main_color);
        }
        if (typedArray.hasValue(1)) {
            int titleColor = typedArray.getColor(1, getResources().getColor(R.color.main_color));
            titleView.setTextColor(titleColor);
        }
        if (typedArray.hasValue(5)) {
            boolean showSpLogo = typedArray.getBoolean(5, false);
            // The logo view keeps its layout visibility unless the flag is true; only then does it
            // get the logo drawable and a click listener.
            if (showSpLogo) {
                TextView spView = ((TextView) findViewById(R.id.titlebar_sp));
                spView.setCompoundDrawablesWithIntrinsicBounds(WMApplication.getInstance().getResources().getDrawable(R.mipmap.sp_logo), null, null, null);
                spView.setVisibility(View.VISIBLE);
                spView.setOnClickListener(new TitleBarClickListener(this));
            }
        }

        typedArray.recycle();
    }

    public void bindApInfo(APInfo apInfo) {
        // Null or non-hotspot info hides both the photo and its mask.
        if (apInfo != null && apInfo.is_hotspot) {
            hotspotMask.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.VISIBLE);
            photoView.setDefaultImageResId(R.mipmap.hotspot_photo_default);
            // The default image is shown first, so something appears even without a poster URL;
            // the URL load, if any, starts afterwards.
            photoView.showDefaultOrLocalImage();

            if (apInfo.poster != null && apInfo.poster.normal != null) {
                photoView.setImageUrl(apInfo.poster.normal, WMApplication.imageLoader);
            }
        } else {
            hotspotMask.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
        }
    }

    public void setLeftButtonClickListener(View.OnClickListener onClickListener) {
        leftIcon.setOnClickListener(onClickListener);
    }

    public void setRightButtonClickListener(View.OnClickListener onClickListener) {
        rightButton.setOnClickListener(onClickListener);
    }

    /**
     * Also shows the button, for bars declared with no right text or icon.
     */
    public void setRightIcon(Drawable drawable) {
        rightButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setTitle(int resId) {
        this.titleView.setText(resId);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }
}
