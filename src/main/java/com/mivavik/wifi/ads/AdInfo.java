package com.mivavik.wifi.ads;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.utils.LocaleUtils;
import com.arcapps.i.R;
import com.facebook.ads.o;
import com.facebook.ads.v;
import com.sun.Ad;

import java.util.List;

/**
 * Display data for one ad from either source; sourceType 0 matches AD_SOURCE_FB and 1 matches
 * AD_SOURCE_SUN.
 */
public class AdInfo {
    protected String title;
    protected String callToAction;
    protected String description;
    protected String iconUrl;
    protected String imageUrl;
    protected int sourceType;


    public AdInfo() {
    }

    public AdInfo(o ad) {
        this.title = ad.f();
        this.callToAction = ad.h();
        this.description = ad.g();
        v adIcon = ad.d();
        // A missing icon or image leaves its URL null.
        if (adIcon != null) {
            this.iconUrl = adIcon.a();
        }
        v adImage = ad.e();
        if (adImage != null) {
            this.imageUrl = adImage.a();
        }
        sourceType = 0;
    }

    public AdInfo(Ad ad) {
        sourceType = 1;
        title = ad.getName();
        description = ad.getDescription();
        iconUrl = ad.getIcon();
        // Takes the first non-empty 1200x627 creative, then the first non-empty 320x200; imageUrl
        // stays null if neither has one.
        List<String> creatives = ad.getCreatives("1200x627");
        if (creatives != null && creatives.size() > 0) {
            for (String creative : creatives) {
                if (!LocaleUtils.isNullOrEmpty(creative)) {
                    imageUrl = creative;
                    break;
                }
            }
        }
        if (LocaleUtils.isNullOrEmpty(imageUrl)) {
            List<String> smallCreatives = ad.getCreatives("320x200");
            if (smallCreatives != null && smallCreatives.size() > 0) {
                for (String creative : smallCreatives) {
                    if (!LocaleUtils.isNullOrEmpty(creative)) {
                        imageUrl = creative;
                        break;
                    }
                }
            }
        }
        // This constructor reads no call-to-action from the ad, so a fixed app string is used.
        callToAction = WMApplication.getInstance().getString(R.string.have_a_look);
    }

    public String getTitle() {
        return title;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSourceType() {
        return sourceType;
    }
}
