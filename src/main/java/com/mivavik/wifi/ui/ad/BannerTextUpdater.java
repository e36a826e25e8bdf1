/*
 * Writes an ad's title into titleView and its subtitle into actionView. Nothing is written when
 * titleView is null.
 */
package com.mivavik.wifi.ui.ad;

class BannerTextUpdater implements Runnable {
    
    final String title;
    
    final String subtitle;
    
    final ShortcutBannerAd owner;
    
    BannerTextUpdater(ShortcutBannerAd pOwner, String pTitle, String pSubtitle) {
        owner = pOwner;
        title = pTitle;
        subtitle = pSubtitle;
    }
    
    @Override
    public void run() {
        if (owner.titleView != null) {
            owner.titleView.setText(title);
            owner.actionView.setText(subtitle);
        }
    }
}
