/*
 * On any click, starts MusicMainActivity from the application instance, or does nothing if that
 * instance is null.
 */
package com.mivavik.wifi.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivavik.wifi.WMApplication;
import com.example.misicapp.MusicMainActivity;

class TitleBarClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    TitleBarClickListener(final TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(final View view) {
        // The application object is the launching context, so the click does not depend on which
        // screen holds the title bar.
        final Context context = WMApplication.getInstance();
        if (context != null) {
            final Intent intent = new Intent();
            intent.addFlags(268435456);
            intent.setClass(context, MusicMainActivity.class);
            context.startActivity(intent);
        }
    }
}
