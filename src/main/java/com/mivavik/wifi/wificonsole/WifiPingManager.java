/*
 * Runs a two-stage internet reachability check and reports one pass or fail result to registered
 * listeners. startPingCheck resets the counters, arms a 4000 ms timeout message and runs a ping of
 * every host on TaskRunner. Each PingHostTask reports back through onPingHostResult, and the first
 * success or the last failure ends the ping stage by sending a message to PingHandler on the main
 * looper. When the pings all fail or time out, the handler calls startHttpConnectCheck, which
 * fetches every URL in parallel under a 6000 ms timeout and ends the same way. The pingFinished
 * and httpFinished flags gate the stages, and a new check starts only when both are true.
 */
package com.mivavik.wifi.wificonsole;

import android.os.Handler;
import android.os.Message;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.TaskRunner;
import com.mivavik.wifi.toolbox.debug.TrigLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiPingManager {
    static final String TAG = "WifiPingManager";

    private static WifiPingManager mInstance;

    // all hosts are checked in parallel, a single success is enough
    String[] pingHosts = {
            "www.google.com",
            "www.apple.com",
            "www.bing.com",
            "www.microsoft.com"
    };

    /**
     * Fetched in parallel only after the ping stage fails or times out; one HTTP 200 response is
     * enough to pass.
     */
    String[] httpUrls = {
            "http://www.google.com",
            "http://www.apple.com",
            "http://www.bing.com",
            "http://www.microsoft.com"
    };

    /**
     * Lock object guarding additions to and clearing of pingProcesses, which worker threads and
     * the main thread both touch.
     */
    private final static String LOCK_PING_PROCESS = "LOCK_PING_PROCESS";
    /**
     * Message codes handled by PingHandler. The timeouts are sent delayed and removed when a stage
     * ends first.
     */
    static final int MSG_PING_TIMEOUT = 0;
    static final int MSG_PING_COMPLETE_FAILED = 1;
    static final int MSG_PING_COMPLETE_SUCCESS = 2;
    static final int MSG_HTTP_CONNECT_TIMEOUT = 3;
    static final int MSG_HTTP_CONNECT_COMPLETE_FAILED = 4;
    static final int MSG_HTTP_CONNECT_COMPLETE_SUCCESS = 5;
    /**
     * Delays in milliseconds for sendMessageDelayed: 4000 for the ping stage and 6000 for the HTTP
     * stage.
     */
    private static final int PING_HOST_MAX_SECOND = 4 * 1000;
    private static final int HTTP_CHECK_URL_MAX_SECOND = 6 * 1000;

    private List<PingResultListener> listeners;
    private boolean pingSuccess = false;
    /**
     * Both flags start true so the first startPingCheck runs. While a flag is true, late task
     * results for that stage are ignored.
     */
    boolean pingFinished = true;
    boolean httpFinished = true;
    /**
     * Failures counted in the current round. Reaching the array length (4 here) ends that stage as
     * failed.
     */
    private int pingFailCount = 0;
    private int httpFailCount = 0;

    /**
     * Ping processes of the current round, kept so that they can be killed once the stage ends.
     */
    private List<Process> pingProcesses = new ArrayList<Process>();

    /**
     * Handler on the main looper, so every stage change and every listener call runs on the main
     * thread; WMApplication must exist when the instance is created.
     */
    private Handler handler = new PingHandler(this, WMApplication.getInstance().getMainLooper());

    private WifiPingManager() {
        // empty here
    }

    /**
     * Lazily creates the single instance under a class lock.
     */
    public static WifiPingManager getInstance() {
        if (mInstance == null) {
            synchronized (WifiPingManager.class) {
                if (mInstance == null) {
                    mInstance = new WifiPingManager();
                }
            }
        }

        return mInstance;
    }

    private void pingHostAsync(String host) {
        TaskRunner.execute(new PingHostTask(this, host));
    }

    void setPingSuccess(boolean success) {
        pingSuccess = success;
    }

    /**
     * Called from worker threads. It is synchronized so that concurrent results update
     * pingFailCount one at a time and the stage ends only once. Example: with four hosts, three
     * failures followed by a success give success, and four failures give failure. Results that
     * arrive after the stage has ended are only logged.
     */
    final synchronized void onPingHostResult(boolean result, String host) {
        TrigLog.logDebug(TAG, "pingHostResult, host = " + host + ", result = " + result);
        TrigLog.logEnter();
        if (getPingFinished()) {
            TrigLog.logError(TAG, "pingHostResult should NEVER be here!!!!");
        } else {
            if (result) {
                notifyPingComplete(true);
            } else {
                pingFailCount++; // we count the FAILED result
                if (pingHosts.length == pingFailCount) {
                    notifyPingComplete(false);
                }
            }
        }
    }

    /**
     * Marks the stage over before sending the outcome. It kills any pings still running and
     * removes the pending timeout message, so PingHandler does not also run the timeout path.
     */
    private void notifyPingComplete(boolean result) {
        TrigLog.logEnter();
        pingFinished = true;
        destroyPingProcesses();

        handler.removeMessages(MSG_PING_TIMEOUT);
        Message msg = null;
        if (result) {
            msg = handler.obtainMessage(MSG_PING_COMPLETE_SUCCESS);
        } else {
            msg = handler.obtainMessage(MSG_PING_COMPLETE_FAILED);
        }
        handler.sendMessage(msg);
        TrigLog.logExit();
    }

    /**
     * Same counting as onPingHostResult, for URLs: the first success or the fourth failure ends
     * the HTTP stage.
     */
    final synchronized void onHttpConnectResult(boolean result, String checkUrl) {
        TrigLog.logDebug(TAG, "httpConnectResult, result = " + result + ", url = " + checkUrl);
        TrigLog.logEnter();
        if (getHttpFinished()) {
            TrigLog.logError(TAG, "httpConnectResult should NEVER be here!!!!");
        } else {
            if (result) {
                notifyHttpConnectComplete(true);
            } else {
                httpFailCount++;
                if (httpUrls.length == httpFailCount) {
                    notifyHttpConnectComplete(false);
                }
            }
        }
    }

    /**
     * Blocks the calling worker thread until the ping exits. The -c 2 option sends two echo
     * requests and -w 4 caps the run at 4 seconds. Exit status 0 counts as reachable. Any other
     * status, an IOException or an interrupt gives false, and a logged status of 99 means the
     * process never reported one.
     */
    boolean pingHost(String host) {
        boolean pingOK = false;
        TrigLog.logEnter();
        TrigLog.logDebug(TAG, "start ping host : " + host);
        long startTime = System.currentTimeMillis();

        int pingStatus = 99;

        try {
            Process ping = Runtime.getRuntime().exec("/system/bin/ping -c 2 -w 4 " + host);

            // keep track of the process so it can be destroyed when the check ends
            synchronized (LOCK_PING_PROCESS) {
                pingProcesses.add(ping);
            }

            // block until the ping process exits
            pingStatus = ping.waitFor();
            TrigLog.logDebug(TAG, "ping status = " + pingStatus);
            if (pingStatus == 0) {
                pingOK = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        TrigLog.logDebug(TAG, host + " time cost : " +
            (System.currentTimeMillis() - startTime) + " , status is : " + pingStatus);
        return pingOK;
    }

    private void httpConnectAsync(String url) {
        TaskRunner.execute(new HttpConnectTask(this, url));
    }

    /**
     * Ends the HTTP stage. It sets httpFinished so later results are ignored and removes the
     * timeout before sending the outcome.
     */
    private synchronized void notifyHttpConnectComplete(boolean result) {
        TrigLog.logStep();
        httpFinished = true;
        handler.removeMessages(MSG_HTTP_CONNECT_TIMEOUT);

        Message msg = null;
        if (result) {
            msg = handler.obtainMessage(MSG_HTTP_CONNECT_COMPLETE_SUCCESS);
        } else {
            msg = handler.obtainMessage(MSG_HTTP_CONNECT_COMPLETE_FAILED);
        }

        handler.sendMessage(msg);
        TrigLog.logExit();
    }

    private boolean getPingSuccess() {
        return pingSuccess;
    }

    final boolean getPingFinished() {
        return pingFinished;
    }

    /**
     * Opens the URL with 2500 ms connect and read timeouts and returns true only for status 200.
     * Any exception, such as a timeout or an unknown host, is printed and gives false.
     */
    final boolean isHttpConnectOk(String connectUrl) {
        TrigLog.logDebug(TAG, "isHttpConnectOK, connectUrl = " + connectUrl);
        boolean canInternet = false;

        try {
            URL url = new URL(connectUrl);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setConnectTimeout(2500);
            conn.setReadTimeout(2500);
            conn.connect();
            if (conn.getResponseCode() == 200) {
                canInternet = true;
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canInternet;
    }

    final boolean getHttpFinished() {
        return httpFinished;
    }

    /**
     * Called from PingHandler on the main thread; it passes the stored pingSuccess to each
     * listener.
     */
    final void notifyPingListeners() {
        TrigLog.logDebug(TAG, "notifyPingResult result = " + getPingSuccess());
        if (listeners != null && listeners.size() > 0) {
            // A copy: a listener may remove itself when it gets the result (WifiStateNotifier does).
            for (PingResultListener listener : new ArrayList<PingResultListener>(listeners)) {
                listener.onPingResult(getPingSuccess());
            }
        }
    }

    /**
     * Destroys every ping process tracked in this round, then empties the list under the lock so
     * the next round starts with none. Errors are printed and swallowed.
     */
    final void destroyPingProcesses() {
        TrigLog.logStep();
        try {
            if (pingProcesses.size() > 0) {
                for (int i = 0; i < pingProcesses.size(); i++) {
                    pingProcesses.get(i).destroy();
                }
                synchronized (LOCK_PING_PROCESS) {
                    pingProcesses.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TrigLog.logExit();
    }

    /**
     * Called by PingHandler after the ping stage fails or times out. httpFinished is cleared
     * before the tasks start, because HttpConnectTask skips its fetch while it is true.
     * httpFailCount is not reset here; startPingCheck resets it.
     */
    final void startHttpConnectCheck() {
        httpFinished = false;
        handler.removeMessages(MSG_HTTP_CONNECT_TIMEOUT);
        Message msg = handler.obtainMessage(MSG_HTTP_CONNECT_TIMEOUT);
        handler.sendMessageDelayed(msg, HTTP_CHECK_URL_MAX_SECOND);

        for (int i = 0; i < httpUrls.length; i++) {
            httpConnectAsync(httpUrls[i]);
        }
    }

    /**
     * Creates the synchronized list on first use and ignores a listener that is already
     * registered.
     */
    public void addPingListener(PingResultListener listener) {
        if (listeners == null) {
            listeners = Collections.synchronizedList(new ArrayList<PingResultListener>());
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Ignored while either stage is still running. It resets the result and both fail counts and
     * arms the timeout before launching the pings. pingFinished is cleared first, because
     * PingHostTask skips its ping while the flag is set.
     */
    public synchronized void startPingCheck() {
        if (getPingFinished() && getHttpFinished()) {
            pingFinished = false;
            httpFinished = true;
            setPingSuccess(false);
            pingFailCount = 0;
            httpFailCount = 0;

            handler.removeMessages(MSG_PING_TIMEOUT);
            Message msg = handler.obtainMessage(MSG_PING_TIMEOUT);
            handler.sendMessageDelayed(msg, PING_HOST_MAX_SECOND);

            for (int i = 0; i < pingHosts.length; i++) {
                pingHostAsync(pingHosts[i]);
            }
        }
    }

    /**
     * Does nothing if no listener was ever added.
     */
    public void removePingListener(PingResultListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

}
