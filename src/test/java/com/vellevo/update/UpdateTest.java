package com.vellevo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.toolbox.debug.QAConfig;
import com.mivavik.wifi.ui.AboutActivity;
import com.mivavik.wifi.update.AppUpdateUi;
import com.sdk.update.internal.config.UpdateConfig;
import com.vellevo.update.server.UpdateServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

/**
 * The update check against the update service stand-in (port 80 of this machine, reached
 * through stubs/hosts), the prompts, the answers and the install step.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private static final long HOUR = 3600000L;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File settings;
    private UpdateServer server;

    /** The engine is a process singleton that outlives each test's application. */
    private static void dropEngine() throws Exception {
        UpdateAgent.engine = null;
        Field instance = UpdateEngine.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        settings = tmp.newFile("update.properties");
        offer("code=1", "vc=11", "preload=false");
        // Port 80 of this machine is the SDK's host; another run on the machine may hold it a while.
        for (int i = 0; server == null; i++) {
            try {
                server = new UpdateServer(settings).start(80);
            } catch (java.net.BindException e) {
                if (i > 240) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
        // Started again for this test's application, with the calls WMApplication's start makes.
        dropEngine();
        AppUpdateUi ui = new AppUpdateUi(app);
        UpdateAgent.init(app, QAConfig.appKey, AppUpdateUi.CHANNEL, Log.ERROR, ui);
        UpdateAgent.startUpdateEngine(ui, app.getString(R.string.app_name), app.getString(R.string.update_download_desc));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Leave no offer or download behind for later tests in this JVM.
        UpdateAgent.engine.cancelDownload();
        UpdateAgent.getPrefs().edit().clear().commit();
        UpdateConfig.loadFromPrefs();
        dropEngine();
    }

    private void offer(String... lines) throws Exception {
        File apk = new File("target/update-server/wifi-1.0.11.apk").getAbsoluteFile();
        try (FileWriter w = new FileWriter(settings)) {
            w.write("vn=1.0.11\nds=<p>Faster scans.</p>\ntype=down\napk=" + apk + "\n");
            for (String line : lines) {
                w.write(line + "\n");
            }
        }
    }

    private void lastCheckHoursAgo(long hours) {
        UpdateAgent.getPrefs().edit().putLong("update_last_check_time", System.currentTimeMillis() - hours * HOUR).commit();
    }

    /** Runs the main looper until a dialog of the app shows this text (or 5 s pass). */
    private Dialog awaitDialog(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                TextView content = d.findViewById(R.id.dlg_content);
                TextView title = d.findViewById(R.id.dlg_title);
                if (text.contentEquals(content.getText()) || text.contentEquals(title.getText())) {
                    return d;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Waits until the engine's check has finished (its answer is on screen). */
    private void awaitCheckDone() throws Exception {
        Field checking = UpdateEngine.class.getDeclaredField("checking");
        checking.setAccessible(true);
        for (int i = 0; i < 100 && checking.getBoolean(UpdateAgent.engine); i++) {
            Thread.sleep(20);
        }
    }

    private Activity resumedActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void silentCheckAsksEveryFourHoursAndPromptsNewerVersion() throws Exception {
        Robolectric.buildActivity(AboutActivity.class).setup();
        // The start stored the first check time: the check of the user's return right after asks
        // nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.getLastQuery());

        lastCheckHoursAgo(5);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Dialog prompt = awaitDialog("New version 1.0.11");
        assertNotNull(prompt);
        assertTrue(server.getLastQuery().contains("vc=10"));
        assertEquals(11, UpdateAgent.getPrefs().getInt("update_version_code", 0));

        prompt.findViewById(R.id.dlg_left_btn).performClick(); // Ignore
        assertFalse(prompt.isShowing());
        assertEquals(11, UpdateAgent.getPrefs().getInt("update_ignore_version", 0));
        assertFalse(UpdateAgent.tryShowUpdatePrompt());
    }

    @Test
    public void parsesTheCheckAnswer() {
        assertTrue(UpdateConfig.parseUpdateResponse("{\"code\":3,\"vc\":12,\"vn\":\"1.0.12\",\"ds\":\"d\",\"gp\":\"g\","
                + "\"apk\":\"http://a/x.apk\",\"type\":\"gp\",\"preload\":\"true\",\"apksize\":5}"));
        assertEquals(3, UpdateConfig.getUpdateType());
        assertEquals(12, UpdateConfig.getVersionCode());
        assertEquals("http://a/x.apk", UpdateConfig.getDownloadUrl());
        assertTrue(UpdateConfig.isPreload());
        assertEquals(12, UpdateAgent.getPrefs().getInt("update_version_code", 0));
        assertFalse(UpdateConfig.parseUpdateResponse("{\"vc\":13}"));
        assertFalse(UpdateConfig.parseUpdateResponse("{\"code\":-1,\"vc\":13}"));
        assertFalse(UpdateConfig.parseUpdateResponse("{\"code\":7,\"msg\":\"refused\"}"));
        assertFalse(UpdateConfig.parseUpdateResponse("not json"));
        assertEquals(12, UpdateConfig.getVersionCode());
    }

    @Test
    public void manualCheckAnswersLatestFailureOrNoNetwork() throws Exception {
        resumedActivity();
        offer("code=1", "vc=10");
        UpdateAgent.checkUpdate();
        assertNotNull(awaitDialog(app.getString(R.string.update_latest)));
        awaitCheckDone();

        offer("status=500");
        UpdateAgent.checkUpdate();
        assertNotNull(awaitDialog(app.getString(R.string.update_failed)));
        awaitCheckDone();

        setNetwork(-1);
        UpdateAgent.checkUpdate();
        assertNotNull(awaitDialog(app.getString(R.string.update_no_network)));
    }

    @Test
    public void updateDownloadsAgainWhenTheFinishedDownloadIsNotTheOfferedVersion() {
        UpdateConfig.saveUpdateInfo(1, "1.0.11", "", 11, "", "http://api.update-service.example/apk", "down", false, 0);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The host numbers downloads from 0, which the engine reads as none: another one takes it.
        dm.enqueue(new DownloadManager.Request(Uri.parse("http://localhost/other")));
        UpdateAgent.engine.startUpdate(1);
        long first = UpdateAgent.getPrefs().getLong("update_download_id", 0);
        // The download manager finished it, but left no file of version 11.
        shadowOf(shadowOf(dm).getRequest(first)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        UpdateAgent.engine.startUpdate(1);
        assertNotEquals(first, UpdateAgent.getPrefs().getLong("update_download_id", 0));
    }

    @Test
    public void reminderRulesFollowTheUpdateType() {
        resumedActivity();
        UpdateConfig.saveUpdateInfo(1, "1.0.11", "", 11, "", "", "down", false, 0);
        assertTrue(UpdateAgent.tryShowUpdatePrompt());
        // Type 1 and 2 remind once a day; type 1 never again once this version is ignored.
        assertFalse(UpdateAgent.tryShowUpdatePrompt());
        UpdateAgent.getPrefs().edit().putLong("update_last_show_time", System.currentTimeMillis() - 25 * HOUR).commit();
        UpdateAgent.engine.saveAvailableVersion();
        assertFalse(UpdateAgent.tryShowUpdatePrompt());
        UpdateConfig.saveUpdateInfo(2, "1.0.11", "", 11, "", "", "down", false, 0);
        assertTrue(UpdateAgent.tryShowUpdatePrompt());
        // Type 3 reminds every time.
        UpdateConfig.saveUpdateInfo(3, "1.0.11", "", 11, "", "", "down", false, 0);
        assertTrue(UpdateAgent.tryShowUpdatePrompt());
        assertTrue(UpdateAgent.tryShowUpdatePrompt());
    }

    @Test
    public void wifiPreDownloadThenUpdateInstallsOnlyWhenSignedAsThisApp() throws Exception {
        resumedActivity();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        offer("code=1", "vc=11", "preload=true");
        UpdateAgent.checkUpdate();
        Dialog prompt = awaitDialog("New version 1.0.11");
        assertNotNull(prompt);
        for (int i = 0; i < 100 && !UpdateAgent.engine.isApkDownloaded(); i++) {
            Thread.sleep(50);
        }
        // The file came from the stand-in and the package manager reads version 11 from it.
        assertTrue(UpdateAgent.engine.isApkDownloaded());
        String apk = UpdateConfig.getApkPath();
        assertEquals(new File("target/update-server/wifi-1.0.11.apk").length(), new File(apk).length());

        // The host reads no signatures from an archive: give the archive and the app the same one.
        PackageManager pm = app.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk, 0);
        archive.signatures = new Signature[]{new Signature("0a0b0c")};
        shadowOf(pm).setPackageArchiveInfo(apk, archive);
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("0d0e0f")};
        prompt.findViewById(R.id.dlg_right_btn).performClick(); // Update
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = archive.signatures;
        UpdateAgent.engine.startUpdate(1);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk, install.getData().getPath());
    }
}
