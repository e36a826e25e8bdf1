package com.mivavik.wifi.network.httpengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.mivavik.wifi.network.protocol.data.ConfigResult;
import com.mivavik.wifi.network.protocol.task.ConfigRequest;
import com.mivavik.wifi.utils.CommonUtil;
import com.mivavik.wifi.utils.DeviceInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import stubs.server.AppServer;

/** The engine's answer and error paths, and the token header it sends. */
@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {
    private final List<Object> outcomes = new ArrayList<Object>();
    private HttpServer fixed;
    private String settings = System.getProperty(AppServer.SETTINGS_PROPERTY);

    private final HttpCallback<ConfigResult> callback = new HttpCallback<ConfigResult>() {
        @Override
        public void onSuccess(ConfigResult result) {
            outcomes.add(result == null ? "null result" : result);
        }

        @Override
        public void onError(ErrorType type) {
            outcomes.add(type);
        }
    };

    @After
    public void tearDown() {
        if (fixed != null) {
            fixed.stop(0);
        }
        System.setProperty(AppServer.SETTINGS_PROPERTY, settings);
    }

    /** Runs a config request with the given overall timeout (s) and waits for its first outcome. */
    private Object fetch(int timeoutSeconds) throws InterruptedException {
        ConfigRequest request = new ConfigRequest(callback);
        request.setRetryCount(timeoutSeconds);
        request.execute();
        long end = System.currentTimeMillis() + 15000;
        while (outcomes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcomes.isEmpty() ? null : outcomes.get(0);
    }

    /** A server that answers every request with this status and body. */
    private void answerWith(final int status, final String body) throws Exception {
        fixed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fixed.createContext("/", exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        fixed.start();
        System.setProperty(AppServer.URL_PROPERTY, "http://127.0.0.1:" + fixed.getAddress().getPort());
    }

    @Test
    public void answerStopsTheTimeout() throws Exception {
        AppServer.start();
        Object first = fetch(2);
        assertTrue(first instanceof ConfigResult);
        assertTrue(((ConfigResult) first).isOk());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, outcomes.size());
    }

    @Test
    public void noAnswerTimesOut() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty(AppServer.URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            ConfigRequest request = new ConfigRequest(callback);
            request.setRetryCount(1);
            request.execute();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(ErrorType.ERROR_TIMEOUT, outcomes.get(0));
        }
    }

    @Test
    public void serverErrorIsReported() throws Exception {
        answerWith(500, "{\"code\":500}");
        assertEquals(ErrorType.ERROR_SERVER, fetch(0));
    }

    @Test
    public void badJsonGivesNoResult() throws Exception {
        answerWith(200, "<html>not json");
        assertEquals("null result", fetch(0));
    }

    @Test
    public void tokenHashesTheSharedKey() throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(settings)) {
            p.load(in);
        }
        String[] token = UrlBuilder.generateToken().split(":");
        assertEquals(3, token.length);
        assertEquals(CommonUtil.md5(token[0] + token[1] + p.getProperty("token.key")), token[2]);

        AppServer.start();
        File other = File.createTempFile("settings", ".properties");
        try (FileWriter w = new FileWriter(other)) {
            w.write("token.key=not-the-shared-key\n");
        }
        System.setProperty(AppServer.SETTINGS_PROPERTY, other.getPath());
        assertEquals(ErrorType.ERROR_REQUEST, fetch(0));
    }

    /** Two devices with the same placeholder Wi-Fi MAC (Android 6 and later) still get their own guid. */
    @Test
    public void tokenGuidDiffersBetweenDevices() throws Exception {
        Constructor<DeviceInfo> device = DeviceInfo.class.getDeclaredConstructor(Context.class);
        device.setAccessible(true);
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "1f2e3d4c5b6a7980");
        String first = device.newInstance(app).getUuid();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0897a6b5c4d3e2f1");
        assertNotEquals(first, device.newInstance(app).getUuid());
    }
}
