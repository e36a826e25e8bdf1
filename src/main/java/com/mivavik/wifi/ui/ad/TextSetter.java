/*
 * Runnable that writes an ad's title, description and call-to-action into a ResultBannerAd's text
 * views.
 */
package com.mivavik.wifi.ui.ad;

class TextSetter implements Runnable {
    final String title;
    final String description;
    final String actionText;
    final ResultBannerAd owner;

    TextSetter(ResultBannerAd resultBannerAd, String title, String description, String actionText) {
        this.owner = resultBannerAd;
        this.title = title;
        this.description = description;
        this.actionText = actionText;
    }

    @Override
    public void run() {
        // A non-null titleView shows that initViews ran, and initViews assigns descView and
        // actionView in the same pass.
        if (owner.titleView != null) {
            owner.titleView.setText(title);
            owner.descView.setText(description);
            owner.actionView.setText(actionText);
        }
    }
}
