package com.example.misicapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Waiting for the music section's worker threads, and reaching its popup menus. */
final class MusicTestSupport {
    private MusicTestSupport() {
    }

    /** Runs the main looper until the condition holds (worker threads answer through it). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a row of the latest popup menu. */
    static void tapMenu(int rowId) {
        latestPopup().getContentView().findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view of a list position (header rows count). */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
