/*
 * Runs on the background thread started by NetSpeedTester.startTest and measures the given URLs in
 * order until one gives a positive speed. A URL that returns 0 or -1 is added to the failure list,
 * and the next URL is tried. A result of -2, loss of Wi-Fi or cancellation ends the loop. The
 * outcome goes to the tester's listener as onCancelled, onProgress(100) followed by onSuccess, or
 * a toast followed by onFailure. Last, every stream that measureSpeed left in the tester's shared
 * list is closed on the ThreadUtils executor.
 */
package com.mivavik.wifi.utils;

import com.mivavik.wifi.toolbox.debug.DebugLog;
import com.arcapps.i.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SpeedTestTask implements Runnable {
    final NetSpeedTester tester;
    final List urls;

    SpeedTestTask(NetSpeedTester t, List list) {
        tester = t;
        urls = list;
    }

    @Override
    public void run() {
        DebugLog.logDebug("NetSpeedTester", "=====> Speed Test Thread START Running");
        int resultFlag = 0;     // set to 1 once a url is tested successfully
        String bestUrl = "";
        float speed = 0F;
        List<String> failDomains = new ArrayList<>();


        for (Iterator localIterator = urls.iterator(); localIterator.hasNext(); ) {
            String url = (String) localIterator.next();
            speed = tester.measureSpeed(url);

            // Any positive KB/s value ends the search at once, so later URLs are never measured.
            if (speed > 0) {
                resultFlag = 1;
                bestUrl = url;
                break;
            } else if (speed == -2 || !ConnectionManager.getInstance().isWifiNetwork()) {
                DebugLog.logDebug("NetSpeedTester", "network error ");
                resultFlag = 0;
                break;
            }

            DebugLog.logDebug("NetSpeedTester", "url fail " + url);
            failDomains.add(url);

            // stop once the test is cancelled
            if (tester.isCancelled) {
                resultFlag = 0;
                break;
            }
        }

        SpeedTestListener listener = null;
        if (tester.listener != null) {
            listener = tester.listener.get();
        }

        if (listener != null) {
            // Cancellation takes precedence, even when a URL succeeded before cancelTest was
            // called.
            if (tester.isCancelled) {
                listener.onCancelled();
            } else {
                if (resultFlag != 0) {
                    // report 100%
                    listener.onProgress(speed, 100);

                    listener.onSuccess(speed, bestUrl, failDomains);

                } else {
                    DebugLog.logInfo("NetSpeedTester", "speed = " + speed);

                    // if all the downloads are fail, we need to report result
                    ToastUtils.showToastResPlain(R.string.toast_speed_test_fail);
                    // speed is the last URL's result cast to int, so it is 0, -1 or -2.
                    listener.onFailure(failDomains, (int) speed);
                }
            }
        }

        // close streams asynchronously
        synchronized (tester.lock) {
            // measureSpeed adds to this same list under tester.lock.
            for (InputStream is : tester.streams) {
                ThreadUtils.getExecutor().execute(new StreamCloseTask(this, is));
            }

            // Cleared so that a later run does not queue these streams for closing a second time.
            tester.streams.clear();
        }

        DebugLog.logDebug("NetSpeedTester", "<===== Speed Test Thread END Running");
    }
}
