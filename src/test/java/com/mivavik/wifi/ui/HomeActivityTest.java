package com.mivavik.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.ui.guide.UserGuideActivity;
import com.mivavik.wifi.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.AppServer;

/** The home screen's jobs, from the launcher or HomeActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeActivityTest {
    private Context app;
    private WifiManager wifi;

    @Before
    public void setUp() throws Exception {
        app = WMApplication.getInstance();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        AppServer.start();
        // Offline at start: the ad SDK stand-in (com.sun.*) is one Robolectric cannot load into
        // its sandbox, and it is only initialised while online.
        setOnline(false);
    }

    private void setOnline(boolean online) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** Activities started here; destroyed afterwards so that Home leaves the shared controllers' listener lists. */
    private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        ShadowLooper.idleMainLooper();
        AppServer.stopRunning();
        // Home created the connection hub with this test's application; the next test gets its own.
        try {
            java.lang.reflect.Field instance = com.mivavik.wifi.utils.ConnectionManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ScanResult ap(String ssid, String caps, int level) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = "00:11:22:33:44:" + Integer.toHexString(0x10 + Math.abs(ssid.hashCode() % 200));
        r.capabilities = caps;
        r.level = level;
        r.frequency = 2412;
        return r;
    }

    private void seed(ScanResult... results) {
        List<ScanResult> list = new ArrayList<ScanResult>();
        for (ScanResult r : results) {
            list.add(r);
        }
        shadowOf(wifi).setScanResults(list);
    }

    /** Lets the main looper and the app's background threads run until done is true. */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    private HomeActivity startHome(Intent intent) throws Exception {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        started.add(c);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return c.get();
    }

    private HomeActivity homeWithList() throws Exception {
        wifi.setWifiEnabled(true);
        seed(ap("FreeCafe", "[ESS]", -50), ap("Office", "[WPA2-PSK-CCMP][ESS]", -60));
        final HomeActivity home = startHome(new Intent());
        await(() -> findText(home.getWindow().getDecorView(), "Office") != null);
        return home;
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row root of an AP (the TextView's parent). */
    private static View row(Activity a, String ssid) {
        return (View) findText(a.getWindow().getDecorView(), ssid).getParent();
    }

    private static String latestDialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsSplashThenHome() {
        ActivityController<UserGuideActivity> c = Robolectric.buildActivity(UserGuideActivity.class).setup();
        started.add(c);
        assertEquals(null, shadowOf(c.get()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void wifiSwitchTurnsWifiOffAndOnAndPanelFollows() throws Exception {
        wifi.setWifiEnabled(false);
        final HomeActivity home = startHome(new Intent());
        assertNotNull(findText(home.getWindow().getDecorView(), app.getString(R.string.home_wifi_not_open)));
        home.findViewById(R.id.home_wifi_switch_layout).performClick();
        assertTrue(wifi.isWifiEnabled());
        await(() -> findText(home.getWindow().getDecorView(), app.getString(R.string.home_wifi_opening)) != null);
        seed(ap("FreeCafe", "[ESS]", -50));
        home.onStateChanged(WifiManager.WIFI_STATE_ENABLED);
        await(() -> findText(home.getWindow().getDecorView(), "FreeCafe") != null);
        home.findViewById(R.id.home_wifi_switch_layout).performClick();
        await(() -> !wifi.isWifiEnabled());
    }

    @Test
    public void listShowsBothCardsExpandsAndPullRescans() throws Exception {
        PreferenceUtils.putPreference(app, "show_free_wifi_count", 1);
        wifi.setWifiEnabled(true);
        seed(ap("FreeCafe", "[ESS]", -50), ap("FreeLib", "[ESS]", -70), ap("Office", "[WPA2-PSK-CCMP][ESS]", -60));
        final HomeActivity home = startHome(new Intent());
        await(() -> findText(home.getWindow().getDecorView(), "Office") != null);
        View decor = home.getWindow().getDecorView();
        assertNotNull(findText(decor, "FreeCafe"));
        assertEquals(null, findText(decor, "FreeLib"));
        decor.findViewById(R.id.card_arrow).performClick();
        await(() -> findText(home.getWindow().getDecorView(), "FreeLib") != null);

        seed(ap("FreeCafe", "[ESS]", -50), ap("NewNet", "[WPA2-PSK-CCMP][ESS]", -55));
        ((com.handmark.pulltorefresh.library.PullToRefreshListView) decor.findViewById(R.id.pull_list_view)).setRefreshing();
        await(() -> findText(home.getWindow().getDecorView(), "NewNet") != null);
    }

    @Test
    public void lockedApAsksPasswordAndAFailedConnectToasts() throws Exception {
        HomeActivity home = homeWithList();
        row(home, "Office").performClick();
        assertEquals("Office", latestDialogText(R.id.wifi_connect_title));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView connect = (TextView) dialog.findViewById(R.id.dlg_right_btn);
        ((EditText) dialog.findViewById(R.id.wifi_connect_password)).setText("short");
        assertFalse(connect.isEnabled());
        ((EditText) dialog.findViewById(R.id.wifi_connect_password)).setText("secret-pass");
        assertTrue(connect.isEnabled());
        connect.performClick();
        assertTrue(wifi.getConfiguredNetworks().size() > 0);
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.toast_connect_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgetInTheDetailLeavesTheNetworkUnsavedSoATapAsksForItsPassword() throws Exception {
        // The Wi-Fi singletons and the saved-network cache of earlier tests go: this one reads saved networks.
        CheckTestWifi.freshStart();
        com.mivavik.wifi.wificonsole.AutoSleepController.reset();
        android.net.wifi.WifiConfiguration saved = new android.net.wifi.WifiConfiguration();
        saved.SSID = "\"Office\"";
        saved.allowedKeyManagement.set(android.net.wifi.WifiConfiguration.KeyMgmt.WPA_PSK);
        wifi.addNetwork(saved);
        final HomeActivity home = homeWithList();
        assertTrue(com.mivavik.wifi.wificonsole.WifiController.getInstance().findSavedAp("Office").isConfigured());
        row(home, "Office").findViewById(R.id.wifilist_item_detail).performClick();
        ActivityController<WifiDetailActivity> detail = Robolectric.buildActivity(WifiDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        started.add(detail);
        detail.get().findViewById(R.id.wifi_detail_btn_forget).performClick();
        assertTrue(detail.get().isFinishing());
        // Back on Home, which rescans.
        started.get(0).pause().resume();
        await(() -> com.mivavik.wifi.wificonsole.WifiController.getInstance().findSavedAp("Office") == null
                && findText(home.getWindow().getDecorView(), "Office") != null);
        row(home, "Office").performClick();
        assertEquals("Office", latestDialogText(R.id.wifi_connect_title));
    }

    @Test
    public void addNetworkByHandConnectsToIt() throws Exception {
        HomeActivity home = homeWithList();
        row(home, app.getString(R.string.home_wifi_list_add_wifi)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ssid_edittext)).setText("HandMade");
        dialog.findViewById(R.id.dlg_right_btn).performClick();
        boolean found = false;
        for (android.net.wifi.WifiConfiguration c : wifi.getConfiguredNetworks()) {
            found |= c.SSID.contains("HandMade");
        }
        assertTrue(found);
        assertNotNull(findText(home.getWindow().getDecorView(), "HandMade"));
    }

    @Test
    public void digToastsWhatItFound() throws Exception {
        final HomeActivity home = homeWithList();
        home.findViewById(R.id.btn_digger).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.dlg_info_switch_on_data_traffic), latestDialogText(R.id.dlg_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_mid_btn).performClick();
        setOnline(true);
        home.findViewById(R.id.btn_digger).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.dlg_digging_content), latestDialogText(R.id.dlg_content));
        await(() -> app.getString(R.string.toast_digger_not_found).equals(ShadowToast.getTextOfLatestToast()));

        // Someone shared Office's password: the next dig finds it, and Office moves to the free card, dug.
        com.mivavik.wifi.wificonsole.WifiDigTest.share(AppServer.running(), "{\"ssid\":\"Office\",\"bssid\":\""
                + ap("Office", "", 0).BSSID + "\",\"password\":\"shared-pw\",\"sec_level\":3}");
        home.findViewById(R.id.btn_digger).performClick();
        await(() -> app.getString(R.string.toast_digger_found_wifi).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        await(() -> com.mivavik.wifi.wificonsole.WifiController.getInstance().findSavedAp("Office") != null
                && findText(home.getWindow().getDecorView(), "Office") != null);
        assertEquals(View.VISIBLE, row(home, "Office").findViewById(R.id.wifilist_item_diged).getVisibility());
    }

    @Test
    public void headerStripOpensTheCheckScreens() throws Exception {
        HomeActivity home = homeWithList();
        home.getWindow().getDecorView().findViewById(R.id.home_speedtest_container).performClick();
        assertEquals(SpeedTestActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensFromTitleBarAndItsSwitchesWritePrefs() throws Exception {
        HomeActivity home = homeWithList();
        home.findViewById(R.id.titlebar_icon).performClick();
        assertTrue(home.slidingMenu.isMenuShowing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.mask).getVisibility());
        home.findViewById(R.id.menu_default_wifi_tool).performClick();
        assertFalse(PreferenceUtils.getPreference(app, "default_wifi_tool", true));
        home.findViewById(R.id.menu_about).performClick();
        assertFalse(home.slidingMenu.isMenuShowing());
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharePanelSendsTheShareTextToTheChosenApp() throws Exception {
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.chat";
        target.activityInfo.name = "com.example.chat.Share";
        target.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        target.activityInfo.applicationInfo.packageName = "com.example.chat";
        target.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
        HomeActivity home = homeWithList();
        home.findViewById(R.id.menu_share_header).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View cell = (View) findText(home.getWindow().getDecorView(), "Chat").getParent();
        android.widget.GridView grid = (android.widget.GridView) cell.getParent();
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.example.chat.Share", sent.getComponent().getClassName());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("com.arcapps.i"));
    }

    @Test
    public void ratingPromptShowsOnTheTenthLaunch() throws Exception {
        PreferenceUtils.putPreference(app, "current_version_launch_time", 10);
        startHome(new Intent());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.dlg_rating_title), latestDialogText(R.id.dlg_title));
        // Rating opens one screen: the market link.
        org.robolectric.shadows.ShadowApplication screens = shadowOf(WMApplication.getInstance());
        screens.clearNextStartedActivities();
        assertEquals(app.getString(R.string.dlg_rating_yes), latestDialogText(R.id.dlg_left_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_left_btn).performClick();
        assertEquals("market://details?id=com.arcapps.i", screens.getNextStartedActivity().getDataString());
        assertEquals(null, screens.getNextStartedActivity());
    }

    @Test
    public void doubleBackExitsAndRecordsTheFirstExit() throws Exception {
        HomeActivity home = homeWithList();
        home.onBackPressed();
        assertEquals(app.getString(R.string.toast_exit_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(PreferenceUtils.getPreference(app, "first_exit_from_home_activity", false));
    }

    @Test
    public void wifiSettingsIntentGoesToSystemSettingsWhenNotTheDefaultTool() throws Exception {
        PreferenceUtils.putPreference(app, "default_wifi_tool", false);
        HomeActivity home = startHome(new Intent(Settings.ACTION_WIFI_SETTINGS));
        assertTrue(home.isFinishing());
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, sent.getAction());
        assertEquals("com.android.settings", sent.getPackage());
    }
}
