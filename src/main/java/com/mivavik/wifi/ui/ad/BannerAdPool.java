package com.mivavik.wifi.ui.ad;

import android.text.TextUtils;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.ads.AdAvailability;
import com.mivavik.wifi.ads.AdPlacement;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.utils.AppUtil;
import com.arcapps.i.R;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * Process-wide rotating queue of built-in default banner entries, shared by every banner view.
 */
public class BannerAdPool {
    private static volatile BannerAdPool instance;
    private ArrayBlockingQueue<BannerAdInfo> adQueue;
    private BannerAdInfo currentAd;

    private BannerAdPool() {
        // Capacity 5 equals the most entries fillQueue can add (2 optional plus 3 always). put
        // blocks when the queue is full, so a sixth entry needs a larger capacity.
        adQueue = new ArrayBlockingQueue<>(5);
        fillQueue();
    }

    /**
     * Lazily creates the single pool on first use.
     */
    public static BannerAdPool getInstance() {
        if (instance == null) {
            synchronized (BannerAdPool.class) {
                if (instance == null)
                    instance = new BannerAdPool();
            }
        }
        return instance;
    }

    private void fillQueue() {
        // These two entries are added only when ads are enabled. The order of the puts is the
        // rotation order, for example types 0, 2, 1, 3, 4.
        if (AdAvailability.getInstance().isEnabled()) {
            BannerAdInfo info = new BannerAdInfo();
            info.type = 0;
            info.title = "";
            info.description = "";
            info.style = 0;
            info.iconRes = R.mipmap.def_ad_1;
            info.name = "PrivateMe";
            info.packageName = "com.trigtech.privateme";
            try {
                adQueue.put(info);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            BannerAdInfo fifthInfo =new BannerAdInfo();
            fifthInfo.type = 2;
            fifthInfo.title = "CLONEiT";
            fifthInfo.description = ""  ;
            fifthInfo.style = 0;
            fifthInfo.iconRes = R.mipmap.default_ad_cloneit;
            fifthInfo.name = "CLONEiT";
            fifthInfo.packageName = "com.trigtech.cloneit";
            try {
                adQueue.put(fifthInfo);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // This type 1 entry has no package or name. It is never skipped as installed, and
        // reportShown special-cases it.
        BannerAdInfo info = new BannerAdInfo();
        info.type = 1;
        info.title = "";
        info.description = "";
        info.style = 0;
        info.iconRes = R.mipmap.def_ad_2;
        try {
            adQueue.put(info);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        BannerAdInfo thirdInfo =new BannerAdInfo();
        thirdInfo.type = 3;
        thirdInfo.title = "AppLock";
        thirdInfo.description = ""  ;
        thirdInfo.style = 0;
        thirdInfo.iconRes = R.mipmap.default_ad_applock;
        thirdInfo.name = "AppLock";
        thirdInfo.packageName = "com.arcapps.lock";
        try {
            adQueue.put(thirdInfo);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        BannerAdInfo forthInfo =new BannerAdInfo();
        forthInfo.type = 4;
        forthInfo.title = "BatterySaver";
        forthInfo.description = ""  ;
        forthInfo.style = 0;
        forthInfo.iconRes = R.mipmap.default_ad_battery;
        forthInfo.name = "BatterySaver";
        forthInfo.packageName = "com.arcapps.battery";
        try {
            adQueue.put(forthInfo);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the head and always puts it back at the tail, so the size stays fixed and the entries
     * rotate. It skips type 1 on CHARGE_BANNER, and any entry whose package is installed. Example:
     * with [0,2,1,3,4] and type 0's package installed, it returns type 2 and leaves [1,3,4,0,2].
     * Returns null if interrupted.
     */
    public BannerAdInfo nextAd(AdPlacement adPlacement) {
        BannerAdInfo adInfo = null;
        try {
            adInfo = adQueue.take();
            // 5星去除
            if (adInfo.type == 1 && adPlacement == AdPlacement.CHARGE_BANNER
                    || !TextUtils.isEmpty(adInfo.getPackageName()) && AppUtil.isPackageInstalled(WMApplication.getAppContext(), adInfo.getPackageName())) {
                currentAd = adInfo;
                adQueue.put(currentAd);
                adInfo = nextAd(adPlacement);
            } else {
                currentAd = adInfo;
                adQueue.put(currentAd);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return adInfo;
    }

    /**
     * Reports the entry most recently taken by any banner, not the one a particular view shows.
     */
    public void reportShown() {
        if (currentAd == null) {
            return;
        }
        if (1 == currentAd.getType()) {
            AnalyticsTracker.trackEvent(WMApplication.getAppContext(), "adclick", "5star_show");
        } else {
            AnalyticsTracker.trackEvent(WMApplication.getAppContext(), "adclick", currentAd.name + "_show");
        }
    }
}
