package com.mivavik.wifi.toolbox.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.WMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The browser page shows its title and loads its URL. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    @Test
    public void showsTitleAndLoadsUrl() {
        Intent intent = new Intent(WMApplication.getInstance(), BrowserActivity.class)
                .putExtra("title", "Privacy policy").putExtra("url", "http://127.0.0.1:1/policy.html");
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("Privacy policy", ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.browser_webview);
        assertEquals("http://127.0.0.1:1/policy.html", shadowOf(web).getLastLoadedUrl());
    }
}
