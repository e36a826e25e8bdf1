/*
 * Image view that fetches a remote image through Volley's ImageLoader, bounded by the view's size
 * or a desired size. It requests a load when setImageUrl is called and again on every layout pass,
 * and keeps the in-flight request in imageContainer so that a repeat request for the same URL is
 * skipped and a changed URL cancels the old one. While nothing is loaded it shows a default
 * resource or a local bitmap, and detaching from the window cancels the request and clears the
 * image.
 */
package com.mivavik.wifi.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;

public class CustomNetworkImageView extends ImageView {
    int defaultImageResId;
    int errorImageResId;
    private String imageUrl;
    private ImageContainer imageContainer;
    private ImageLoader imageLoader;
    /**
     * -1 means no desired size, so loadImage bounds the request by the view's own size.
     */
    private int desiredWidth = -1;
    private int desiredHeight = -1;
    private Bitmap localBitmap;


    public CustomNetworkImageView(Context context) {
        this(context, null);
    }

    public CustomNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showDefaultOrLocalImage() {
        // Prefer the default resource, then the local bitmap, else clear the image
        if (defaultImageResId != 0) {
            Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), defaultImageResId);
            // decodeResource returns null when the resource can't be decoded, and then the current
            // image is kept.
            if (defaultBitmap != null) {
                setImageBitmap(defaultBitmap);
            }
        } else if (this.localBitmap != null) {
            setImageBitmap(this.localBitmap);
        } else {
            setImageBitmap((Bitmap) null);
        }
    }

    public void setDesiredSize(int desiredWidth, int desiredHeight) {
        this.desiredWidth = desiredWidth;
        this.desiredHeight = desiredHeight;
    }

    public void setImageUrl(String url, ImageLoader imageLoader) {
        this.imageUrl = url;
        this.imageLoader = imageLoader;
        loadImage(false);
    }

    void loadImage(boolean isInLayoutPass) {
        int width = getWidth();
        int height = getHeight();
        ScaleType scaleType = getScaleType();
        boolean wrapWidth = false;
        boolean wrapHeight = false;
        if (getLayoutParams() != null) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
            wrapWidth = getLayoutParams().width == -2;
            wrapHeight = getLayoutParams().height == -2;
        }
        // Skip loading while the view has no size, unless it wraps its content in both directions
        if (width != 0 || height != 0 || (wrapWidth && wrapHeight)) {
            // An empty or null URL cancels any pending request and falls back to the default or
            // local image.
            if (TextUtils.isEmpty(this.imageUrl)) {
                if (this.imageContainer != null) {
                    this.imageContainer.cancelRequest();
                    this.imageContainer = null;
                }
                showDefaultOrLocalImage();
            } else {
                // The same URL already requested means nothing to do; a different one cancels the
                // old request and shows the fallback until the new image arrives.
                if (this.imageContainer != null && this.imageContainer.getRequestUrl() != null) {
                    if (this.imageContainer.getRequestUrl().equals(this.imageUrl)) {
                        return;
                    }
                    this.imageContainer.cancelRequest();
                    showDefaultOrLocalImage();
                }
                // A desired size overrides the view size, and wrapping content passes 0, which
                // Volley treats as no bound; for example, desiredWidth -1, no wrapping and width
                // 300 give maxWidth 300.
                int maxWidth = this.desiredWidth < 0 ? (wrapWidth ? 0 : width) : this.desiredWidth;
                int maxHeight = this.desiredHeight < 0 ? (wrapHeight ? 0 : height) : this.desiredHeight;
                // Reached only with a non-empty URL, which only setImageUrl assigns, and
                // setImageUrl also assigns imageLoader.
                this.imageContainer = this.imageLoader.get(this.imageUrl, new ImageResponseListener(this, isInLayoutPass), maxWidth, maxHeight, scaleType);
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    public String getImageURL() {
        return this.imageUrl;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Resetting the container means the layout pass after a later attach requests the image
        // again instead of seeing it as already loaded.
        if (this.imageContainer != null) {
            this.imageContainer.cancelRequest();
            setImageBitmap(null);
            this.imageContainer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout pass retries the load, which covers a URL that was set before the view had a
        // size.
        loadImage(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setDefaultImageResId(int defaultImage) {
        this.defaultImageResId = defaultImage;
    }

    public void setErrorImageResId(int errorImage) {
        this.errorImageResId = errorImage;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    /**
     * Clearing the default resource id makes showDefaultOrLocalImage pick this bitmap as the
     * fallback.
     */
    public void setLocalImageBitmap(Bitmap localBitmap) {
        this.localBitmap =localBitmap;
        this.defaultImageResId =0;
        setImageBitmap(localBitmap);
    }

}
