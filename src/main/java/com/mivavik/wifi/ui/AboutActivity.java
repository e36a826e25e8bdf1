/*
 * Shows the about screen with three features: the app version from the package manager, a button
 * that opens the privacy policy in BrowserActivity, and a hidden gesture where rapid taps on the
 * logo open ConfigurationOverviewActivity. onCreate and onResume both reset the tap counter and
 * its anchor time. The gesture therefore restarts whenever the screen comes back to the
 * foreground.
 */
package com.mivavik.wifi.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavik.wifi.toolbox.browser.BrowserActivity;
import com.mivavik.wifi.toolbox.debug.DebugLog;
import com.mivavik.wifi.ui.widget.TitleBar;
import com.arcapps.i.R;

import java.util.Locale;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AboutActivity";
    private Button checkUpdateButton;
    private TitleBar titleBar;
    private TextView versionText;
    private ImageView logoView;


    /**
     * Taps counted inside the current window; it drops to zero when a tap falls outside the window
     * or when the gesture fires.
     */
    private int clickCount;
    /**
     * Anchor of the tap window. It moves only on a reset, not on each counted tap, so the 3000 ms
     * are measured from the anchor and not from the previous tap.
     */
    private long lastClickTime;

    private final int clickThreshold = 7;
    private final long clickIntervalMs = 3000;

    // Opens the configuration overview after enough quick taps on the logo
    private void handleLogoClick() {
        long now = System.currentTimeMillis();
        // Worked case: with the anchor at 0 ms, taps at 100, 400 and so on are counted, and the
        // seventh counted tap before 3000 ms opens the overview. A tap in the anchor's own
        // millisecond, or at 3000 ms or later, resets the count, becomes the new anchor and does
        // not count itself.
        if (now - lastClickTime > 0 && now - lastClickTime<clickIntervalMs ) {
            clickCount++;
        } else {
            clickCount = 0;
            lastClickTime = now;
        }

        DebugLog.logDebug(TAG, "mClickLogoCount:" + clickCount + " interval:" + (now - lastClickTime));

        // Firing resets both fields, so the next gesture starts from an empty window.
        if (clickCount >= clickThreshold) {
            clickCount = 0;
            lastClickTime = now;
            Intent intent = new Intent(AboutActivity.this, ConfigurationOverviewActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_logo: {
                handleLogoClick();
                break;
            }

            case R.id.check_update_button: {
                Intent browserIntent = new Intent(AboutActivity.this, BrowserActivity.class);
                browserIntent.putExtra("title", getResources().getString(R.string.titlebar_protocol_title));
                // Only the language code is compared, so every Chinese locale gets the Chinese
                // page whatever its region; every other language gets the English page.
                if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
                    browserIntent.putExtra("url", "http://static.example/privacy_policy/awf/policy-zh.html");
                } else {
                    browserIntent.putExtra("url", "http://static.example/privacy_policy/awf/policy-en.html");
                }
                startActivity(browserIntent);
                break;
            }

        }
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        checkUpdateButton = (Button) findViewById(R.id.check_update_button);
        checkUpdateButton.setOnClickListener(this);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftButtonClickListener(new AboutBackClickListener(this));

        versionText = (TextView) findViewById(R.id.app_version);
        // If the package lookup fails, the error is logged and the version text keeps whatever the
        // layout gives it.
        try {
            String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            versionText.setText("V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.logError(TAG, e.getMessage());
        }

        logoView = (ImageView) findViewById(R.id.app_logo);
        logoView.setOnClickListener(this);

        clickCount = 0;
        lastClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        clickCount = 0;
        lastClickTime = System.currentTimeMillis();
    }




}
