package com.mivavik.wifi.hotspot;

import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.DbManager;
import com.mivavik.wifi.wificonsole.WifiController;

import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Fresh app singletons per test, the ARP table a test gives, and waiting for answers that come back from other threads. */
final class HotspotTestSupport {
    private HotspotTestSupport() {
    }

    /** Writes table to a file of folder and points the hotspot.arp_table setting at it. */
    static void useArpTable(TemporaryFolder folder, String table) throws IOException {
        File arp = folder.newFile("arp");
        FileWriter writer = new FileWriter(arp);
        writer.write(table);
        writer.close();
        System.setProperty(HotspotController.ARP_TABLE_PROPERTY, arp.getPath());
    }

    /** Drops the singletons built against one test's application (before and after each test). */
    static void resetSingletons() throws Exception {
        clear(WifiController.class, "instance");
        clear(ConnectionManager.class, "instance");
        clear(DbManager.class, "instance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until done holds, for up to 10 s. */
    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
