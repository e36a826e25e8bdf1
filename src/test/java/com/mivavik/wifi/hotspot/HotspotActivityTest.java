package com.mivavik.wifi.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.ui.CropImageActivity;
import com.mivavik.wifi.ui.HomeActivity;
import com.mivavik.wifi.ui.dialog.ProgressDialogHelper;
import com.mivavik.wifi.ui.HotspotActivity;
import com.mivavik.wifi.ui.ToolboxActivity;
import com.mivavik.wifi.ui.dialog.HotspotSetDialog;
import com.mivavik.wifi.wificonsole.WifiController;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotspotActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        HotspotTestSupport.resetSingletons();
        HotspotTestSupport.useArpTable(folder, HotspotControllerTest.ARP);
    }

    @After
    public void tearDown() throws Exception {
        HotspotTestSupport.resetSingletons();
        System.clearProperty(HotspotController.ARP_TABLE_PROPERTY);
        AppServer.stopRunning();
    }

    private static WifiManager wifiManager() {
        return (WifiManager) WMApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
    }

    /** Toolbox → hotspot screen; on, clients, password off, name and password edits restart the AP, off. */
    @Test
    public void hotspotScreenSwitchesTheApAndEditsItsCredentials() {
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        toolbox.findViewById(R.id.toolbox_wifi_hotspot_container).performClick();
        Intent started = shadowOf(toolbox).getNextStartedActivity();
        assertEquals(HotspotActivity.class.getName(), started.getComponent().getClassName());

        HotspotActivity activity = Robolectric.buildActivity(HotspotActivity.class, started).setup().get();
        // The first visit protects the AP with the default password.
        assertEquals(activity.getString(R.string.hospot_default_password), wifiManager().getWifiApConfiguration().preSharedKey);

        activity.findViewById(R.id.hotspot_switch).performClick();
        ShadowLooper.idleMainLooper();
        TextView desc = (TextView) activity.findViewById(R.id.hotspot_header_desc);
        assertTrue(wifiManager().isWifiApEnabled());
        assertTrue(((CheckBox) activity.findViewById(R.id.hotspot_switch)).isChecked());
        assertEquals(View.VISIBLE, desc.getVisibility());
        assertEquals(activity.getString(R.string.hotspot_connected_devices) + "2", desc.getText().toString());
        // Still the first visit: the password switched off stays off through the AP's restart.
        activity.findViewById(R.id.hotspot_pwd_switch).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(wifiManager().getWifiApConfiguration().allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertFalse(((CheckBox) activity.findViewById(R.id.hotspot_pwd_switch)).isChecked());

        activity.findViewById(R.id.hotspot_pwd_set_container).performClick();
        HotspotSetDialog dialog = (HotspotSetDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.hotspot_set_edit);
        input.setText("short");
        assertFalse(dialog.findViewById(R.id.dlg_right_btn).isEnabled());
        input.setText("longer-secret");
        dialog.findViewById(R.id.dlg_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("longer-secret", ((TextView) activity.findViewById(R.id.hotspot_pwd)).getText().toString());
        assertEquals("longer-secret", wifiManager().getWifiApConfiguration().preSharedKey);
        assertTrue("a running AP is restarted", wifiManager().isWifiApEnabled());

        activity.findViewById(R.id.hotspot_name_container).performClick();
        dialog = (HotspotSetDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.hotspot_set_edit)).setText("Cafe Corner");
        dialog.findViewById(R.id.dlg_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Cafe Corner", ((TextView) activity.findViewById(R.id.hotspot_header_name)).getText().toString());
        assertEquals("Cafe Corner", wifiManager().getWifiApConfiguration().SSID);

        activity.findViewById(R.id.hotspot_switch).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(wifiManager().isWifiApEnabled());
        assertEquals(View.INVISIBLE, desc.getVisibility());
    }

    /** Photo → picker → gallery → crop → upload to the server → both photos show it. */
    @Test
    public void photoIsPickedCroppedUploadedAndShown() throws Exception {
        AppServer server = AppServer.start();
        File photo = folder.newFile("photo.png");
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        HotspotActivity activity = Robolectric.buildActivity(HotspotActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.hotspot_photo_container).performClick();
        activity.getFragmentManager().executePendingTransactions();
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("get_image");
        picker.getDialog().findViewById(R.id.pick_up_photo_layout).performClick();

        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropper.findViewById(R.id.cropper_image_confirm).performClick();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        final HotspotController controller = WifiController.getInstance().getHotspotManager();
        HotspotTestSupport.await(new Callable<Boolean>() {
            @Override public Boolean call() { return controller.avatarBitmap != null; }
        });
        assertEquals(1, server.store.postersById.size());
        assertNotNull(controller.getHotspotConfig().avatarId);
        assertTrue(server.store.postersById.containsKey(controller.getHotspotConfig().avatarId));
        ShadowLooper.idleMainLooper();
        for (int id : new int[]{R.id.hotspot_header_photo, R.id.hotspot_photo}) {
            ImageView photoView = (ImageView) activity.findViewById(id);
            assertSame(controller.avatarBitmap, ((BitmapDrawable) photoView.getDrawable()).getBitmap());
        }
    }

    /** Error path: an upload that cannot reach the server closes the progress dialog and toasts. */
    @Test
    public void failedUploadToastsAndKeepsTheOldPhoto() throws Exception {
        AppServer.start();
        AppServer.stopRunning();
        File photo = folder.newFile("crop.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        HotspotActivity activity = Robolectric.buildActivity(HotspotActivity.class).setup().get();
        activity.onImageCropped(photo.getPath(), photo.getName());
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(ProgressDialogHelper.getInstance().isShowing());
        HotspotTestSupport.await(new Callable<Boolean>() {
            @Override public Boolean call() { return ShadowToast.getLatestToast() != null; }
        });
        assertEquals(activity.getString(R.string.toast_network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ProgressDialogHelper.getInstance().isShowing());
        assertNull(WifiController.getInstance().getHotspotManager().avatarBitmap);
    }

    /** With the AP on, Home shows the hotspot panel, whose button closes the AP. */
    @Test
    public void homePanelShowsTheApAndClosesIt() {
        HotspotController controller = WifiController.getInstance().getHotspotManager();
        controller.setApEnabled(true);
        ShadowLooper.idleMainLooper();
        // Offline, as the ad SDK stand-in that Home starts when online cannot load in the sandbox.
        ConnectivityManager cm = (ConnectivityManager) WMApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View panel = home.findViewById(R.id.home_hotspot);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(controller.getHotspotConfig().ssid,
                ((TextView) panel.findViewById(R.id.home_hotspot_name)).getText().toString());
        assertEquals(home.getString(R.string.hotspot_connected_devices) + "2",
                ((TextView) panel.findViewById(R.id.home_hotspot_connect_device)).getText().toString());

        panel.findViewById(R.id.home_hotspot_close_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(wifiManager().isWifiApEnabled());
    }
}
