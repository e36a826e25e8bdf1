/*
 * Click handler for the tips image of SignalEnhanceActivity. It reports a tips event and opens
 * BrowserActivity with the tips title and a signal description URL. The URL is built from the
 * server base URL and the device's default language.
 */
package com.mivavik.wifi.ui.signalenhance;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.mivavik.wifi.ServerConfig;
import com.mivavik.wifi.toolbox.browser.BrowserActivity;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.arcapps.i.R;

import java.util.Locale;

final class TipsClickListener implements View.OnClickListener
{
    TipsClickListener(SignalEnhanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        UbcEvents.reportSingleTipsActivity();

        Intent intent = new Intent(activity, BrowserActivity.class);

        Resources resources = this.activity.getResources();

        intent.putExtra("title", resources.getString(R.string.titlebar_signal_enhance_tips_title));

        // Only the language code is used. For example, a default French locale gives "fr", so the
        // URL ends in /signal_description/fr.
        String language = Locale.getDefault().getLanguage();
        String url = ServerConfig.getBaseUrl() + "/wifi/v1/resource/signal_description/"
                + language;

        TrigLog.logDebug("SignalEnhanceActivity", "signal enhance tips url = " + url);

        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    final SignalEnhanceActivity activity;
}
