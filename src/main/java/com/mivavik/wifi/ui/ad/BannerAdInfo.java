/*
 * Holds one fallback banner entry's fields and routes its click back to the owning view. No
 * setters are shown, so the fields are filled by other code in this package. performAction
 * forwards the type field as the id, and a null listener turns the click into a no-op.
 */
package com.mivavik.wifi.ui.ad;

public class BannerAdInfo {
    int type;
    String title;
    String description;
    int style;
    int iconRes;
    String name;
    String packageName;

    public int getType() {
        return type;
    }

    public void performAction(final AdActionListener listener) {
        if (listener != null)
            listener.onAdClicked(this.type);
    }

    public String getTitle(){
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
