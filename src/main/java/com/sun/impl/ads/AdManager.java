/*
 * Entry points for the ad library: init checks the channel and app key, saves the configuration in
 * the settings preferences, schedules a repeating broadcast alarm through the shared
 * AlarmScheduler and registers with PlayStoreUtil. cancelAlarm undoes the alarm side by releasing
 * whatever receiver and pending intent the scheduler holds. loadAd turns a SunAdBuild into the
 * matching ad object, wraps the caller's listener in an adapter and starts the load. Every public
 * method catches any Throwable, so failures show up only as printed stack traces.
 */
package com.sun.impl.ads;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.sun.AdUtil;
import com.sun.IAdListener;
import com.sun.LogUtil;
import com.sun.SunAdBuild;
import com.sun.SunAdConfig;
import com.sun.SunAdType;
import com.sun.SunBannerAd;
import com.sun.SunInterstitialAd;
import com.sun.SunNativeAd;
import com.sun.SunRectangleBanner;
import com.sun.impl.AppInfoUtil;
import com.sun.impl.core.AlarmScheduler;
import com.sun.impl.core.BaseTask;
import com.sun.impl.core.Constants;
import com.sun.impl.core.PlayStoreUtil;
import com.sun.impl.referrer.ReferrerCache;

import java.util.regex.Pattern;

public final class AdManager {
    /**
     * Matches any run of characters other than ASCII letters, digits, underscore and hyphen; init
     * uses find(), so one such character anywhere, such as the space in "my shop", rejects the
     * channel.
     */
    private static final Pattern CHANNEL_PATTERN = Pattern.compile("[^0-9a-zA-Z_-]+");

    /**
     * Each release step checks for null first, so calling this before init, or twice, does no
     * harm.
     */
    public static void cancelAlarm(Context context) {
        try {
            AlarmScheduler scheduler = AlarmScheduler.getInstance(context);
            // The receiver is unregistered from the same context the scheduler holds, so both must
            // be set.
            if (scheduler.context != null && scheduler.receiver != null) {
                scheduler.context.unregisterReceiver(scheduler.receiver);
            }
            scheduler.receiver = null;
            LogUtil.out(AlarmScheduler.TAG, "cancleAlarmManager to called ", 3);
            new Intent().setAction("com.action.alarm.manager");
            if (scheduler.pendingIntent != null) {
                scheduler.alarmManager.cancel(scheduler.pendingIntent);
            }
            scheduler.pendingIntent = null;
            // Drops the shared instance as well as its fields, so the released scheduler can no
            // longer be reached through AlarmScheduler.instance.
            AlarmScheduler.instance = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized, so concurrent calls run one after another. Validation stops at the first
     * problem: a bad channel is reported before a missing app key, only one toast is shown, and
     * nothing is stored or scheduled in either case.
     */
    public static synchronized void init(Context context, String appKey, SunAdConfig config) {
        try {
            if (config != null && !TextUtils.isEmpty(config.getChannel()) && CHANNEL_PATTERN.matcher(config.getChannel()).find()) {
                Toast.makeText(context, "Only letters(a-z,A-Z),characters(-,_) and numbers to setChannel.", Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(appKey)) {
                Toast.makeText(context, "AppKey is required", Toast.LENGTH_LONG).show();
            } else {
                String pkg = AppInfoUtil.getPackageName(context);
                // Only when the app's own package equals the decoded Constants.privateId are the
                // offer and market-url preference files and the referrer cache wiped before the
                // new settings are written; any other package keeps them.
                if (!TextUtils.isEmpty(pkg) && pkg.equals(PlayStoreUtil.decode(Constants.privateId))) {
                    SharedPreferences prefs = AdUtil.getSharedPreferences("sharedpreferences_sunmobi_offers", context);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.clear();
                    editor.commit();
                    SharedPreferences sp = AdUtil.getSharedPreferences("sharedpreferences_sunmobi_ad_marketurl", context);
                    SharedPreferences.Editor edit1 = sp.edit();
                    edit1.clear();
                    edit1.commit();
                    ReferrerCache.clear();
                }

                // Only values that are present are written and the editor is never cleared, so a
                // setting left out of config (ads number of zero, null download type, empty
                // channel or creatives) keeps whatever an earlier init stored.
                SharedPreferences.Editor edit2 = AdUtil.getSettingsSharedPreferences(context).edit();
                if (!TextUtils.isEmpty(appKey)) {
                    edit2.putString("sunmobi_api_param_appkey", appKey);
                }

                if (config != null && !TextUtils.isEmpty(config.getChannel())) {
                    edit2.putString("sunmobi_api_param_channel", config.getChannel());
                }

                if (config != null && config.getAdsNum() > 0) {
                    edit2.putInt("sunmobi_api_param_adsnum", config.getAdsNum());
                }

                if (config != null && config.getDownloadType() != null) {
                    edit2.putInt("sunmobi_api_param_downloadtype", config.getDownloadType().intValue());
                }

                if (config != null && !TextUtils.isEmpty(config.getCreatives())) {
                    edit2.putString("sunmobi_api_param_creatives", config.getCreatives());
                }

                // commit() writes synchronously, so the settings are saved before BaseTask.setup
                // and the alarm start.
                edit2.commit();
                BaseTask.setup();
                AlarmScheduler scheduler = AlarmScheduler.getInstance(context);
                LogUtil.out(AlarmScheduler.TAG, "startAlarmManager called..", 3);
                Intent intent = new Intent();
                intent.setAction("com.action.alarm.manager");
                try {
                    // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so an existing broadcast
                    // with request code 0 is reused with its extras replaced. In the call below,
                    // type 0 is RTC_WAKEUP and the interval is drawn afresh on each init, e.g.
                    // Math.random() of 0.25 gives 3.6e6 + 1.8e6 = 5.4e6 ms, 90 minutes.
                    scheduler.pendingIntent = PendingIntent.getBroadcast(scheduler.context, 0, intent, 134217728);
                } catch (Exception e) {
                    LogUtil.out(AlarmScheduler.TAG, "failed to start " + e.toString(), 3);
                }
                // Repeats roughly every one to three hours.
                scheduler.alarmManager.setInexactRepeating(0, System.currentTimeMillis(),
                        (long) (3.6E06 + Math.random() * 7.2E06), scheduler.pendingIntent);
                PlayStoreUtil.register(context);
                // Compares the app key with the same decoded id, only to choose the log tag for
                // the integration check result.
                if (appKey.equals(PlayStoreUtil.decode(Constants.privateId))) {
                    Log.i("priv_init", "是否集成成功:" + PlayStoreUtil.checkIntegration(context));
                } else {
                    Log.i("sunlib", "是否集成成功:" + PlayStoreUtil.checkIntegration(context));
                }

                LogUtil.showToast(context, "当前sdk版本:" + 103);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes Object, so any argument that is null or not a SunAdBuild is ignored without a
     * callback.
     */
    public static void loadAd(Object adBuild) {
        try {
            if (adBuild != null) {
                if (adBuild instanceof SunAdBuild) {
                    SunAdBuild bu = (SunAdBuild) adBuild;
                    IAdListener l;
                    // The build's type is compared with each ad type in turn; a type matching none
                    // of them creates nothing and never calls the listener.
                    if (bu.getType() == SunAdType.INTERSTITIAL.getType()) {
                        SunInterstitialAd ad = new SunInterstitialAd(bu.getContext(), bu);
                        l = bu.mAdListener;
                        ad.setAdListener(new InterstitialAdListener(l, ad));
                        ad.load();
                    } else if (bu.getType() == SunAdType.Banner.NORMAL.getType()) {
                        SunBannerAd ad2 = new SunBannerAd(bu.getContext(), bu);
                        l = bu.mAdListener;
                        ad2.setAdListener(new BannerAdListener(l, ad2));
                        Log.i("wss", "loadBanner333333");
                        ad2.load();
                    } else if (bu.getType() == SunAdType.Banner.RECTANGLE.getType()) {
                        SunRectangleBanner ad3 = new SunRectangleBanner(bu.getContext(), bu);
                        l = bu.mAdListener;
                        ad3.setAdListener(new RectangleBannerListener(l, ad3));
                        ad3.load();
                    } else if (bu.getType() == SunAdType.NATIVE.getType()) {
                        // Unlike the other three, the native ad is built from the placement id
                        // alone and gets the build only when load is called.
                        SunNativeAd ad4 = new SunNativeAd(bu.getContext(), bu.mPlacementId);
                        l = bu.mAdListener;
                        ad4.setAdListener(new NativeAdListener(l, ad4));
                        ad4.load(bu);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
