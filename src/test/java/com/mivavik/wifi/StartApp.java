package com.mivavik.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.AppServer;

/**
 * The start command (README): the host's part only. Starts the stand-in app server, gives the
 * device's Wi-Fi radio a few access points in range, launches the
 * manifest's launcher activity, lets the main looper run as time passes (splash, then Home),
 * prints the texts on the screen it reaches and draws it to target/start-screen.png.
 * Not part of the normal test run (its name matches no test pattern): mvn -B test -Dtest=StartApp
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppServer.start();
        // The radio is the device: Wi-Fi on, with a few access points in range.
        WifiManager wifi = (WifiManager) WMApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        List<ScanResult> inRange = new ArrayList<ScanResult>();
        String[][] aps = {{"CoffeeShop", "[ESS]", "-48"}, {"Library", "[ESS]", "-67"}, {"HomeNet", "[WPA2-PSK-CCMP][ESS]", "-55"}};
        for (int i = 0; i < aps.length; i++) {
            ScanResult r = new ScanResult();
            r.SSID = aps[i][0];
            r.BSSID = "02:00:00:00:00:0" + i;
            r.capabilities = aps[i][1];
            r.level = Integer.parseInt(aps[i][2]);
            r.frequency = 2412;
            inRange.add(r);
        }
        Shadows.shadowOf(wifi).setScanResults(inRange);
        new com.vellevo.update.server.UpdateServer(new File(com.vellevo.update.server.UpdateServer.DEFAULT_SETTINGS)).start(80);
        stubs.net.ReachabilityServer.start();
        Intent launch = WMApplication.getInstance().getPackageManager()
                .getLaunchIntentForPackage(WMApplication.getInstance().getPackageName());
        ActivityController<? extends Activity> splash = Robolectric
                .buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup();
        Activity screen = splash.get();
        System.out.println("launcher: " + screen.getClass().getName());
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("started: " + screen.getClass().getName());
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("texts on " + screen.getClass().getSimpleName() + ":");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen drawn to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
