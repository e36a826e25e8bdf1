package com.mivavik.wifi.wificonsole;

import static com.mivavik.wifi.wificonsole.WifiTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivavik.wifi.AppTestRunner;
import com.mivavik.wifi.utils.AesCipher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import stubs.server.AppServer;

/** The dig and the posters, answered by the app server's stand-in. */
@RunWith(AppTestRunner.class)
public class WifiDigTest {

    final WifiTestSupport.Recorder recorder = new WifiTestSupport.Recorder();
    AppServer server;

    @Before
    public void radioAndServer() throws Exception {
        server = AppServer.start();
        WifiTestSupport.seedRadio();
    }

    /** Someone shared an AP's password with the server. */
    public static void share(AppServer server, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/wifi/v1/share").openConnection();
        String guid = "test";
        String ts = Long.toString(System.currentTimeMillis());
        byte[] md5 = MessageDigest.getInstance("MD5").digest(
                (guid + ts + server.setting("token.key", "")).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) {
            hex.append(String.format("%02X", b));
        }
        c.setRequestProperty("token", guid + ":" + ts + ":" + hex);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(AesCipher.encrypt(json.getBytes(StandardCharsets.UTF_8)));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void digFindsTheSharedCredentialsOfNearbyAps() throws Exception {
        share(server, "{\"ssid\":\"Neighbour\",\"bssid\":\"00:11:22:33:44:03\",\"password\":\"shared-pw\",\"sec_level\":3}");
        final WifiController controller = WifiTestSupport.scanned(recorder);

        controller.sortAps(controller.getNearAps(), true);
        await(() -> recorder.digCount >= 0);
        assertEquals(1, recorder.digCount);

        // The freed AP moves to the free card.
        await(() -> controller.findSavedAp("Neighbour") != null);
        assertTrue(controller.getNearAps().isEmpty());
        AccessPoint neighbour = controller.findSavedAp("Neighbour");
        assertEquals("shared-pw", neighbour.digInfos.get(0).password);
        assertTrue(neighbour.canConnectDirectly());
    }

    @Test
    public void postersOfListedApsAreFetchedAndKept() throws Exception {
        AppServer.Poster poster = new AppServer.Poster();
        poster.id = "p1";
        poster.bssid = "00:11:22:33:44:02";
        poster.contentType = "image/png";
        poster.data = new byte[] {1};
        server.store.postersById.put(poster.id, poster);
        server.store.posterIdByBssid.put(poster.bssid, poster.id);
        final WifiController controller = WifiTestSupport.scanned(recorder);

        controller.requestPosters();
        await(() -> recorder.posters == 1 && controller.getSavedAps().get(0).info.poster != null);

        AccessPoint home = controller.getSavedAps().get(0);
        assertEquals("Home", home.info.ssid);
        assertTrue(home.info.is_hotspot);
        assertEquals(server.getBaseUrl() + "/posters/p1", home.info.poster.normal);
        assertTrue(controller.getPosterMap().containsKey("00:11:22:33:44:02"));
    }
}
