package com.mivavik.wifi.utils;

import com.mivavik.wifi.toolbox.TaskRunner;
import com.mivavik.wifi.toolbox.debug.DebugLog;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton. The static limits below are in seconds and are multiplied by 1000 to
 * compare with millisecond totals.
 */
public class NetSpeedTester {
    public static int maxTestSeconds = 10;  // maximum test time, return speed if reach this value; 10s by default
    public static int minTestSeconds = 5;   // minimum test time, test fail if less than this value; 5s by default
    public static int reportDelaySeconds = 1;   // report delay, no report before this time; 1s by default
    public static int bufferSize = 10 * 1024;   // default 10KB buffer
    private static NetSpeedTester instance;

    WeakReference<SpeedTestListener> listener;   // listener

    /**
     * Guards streams; each stream opened by measureSpeed, even a null one, is added here and
     * closed later by SpeedTestTask.
     */
    final Object lock = new Object();
    final List<InputStream> streams;

    private boolean isOngoing = false;  // if task is ongoing
    volatile boolean isCancelled;        // if cancel not finished yet

    private NetSpeedTester() {
        isCancelled = false;
        streams = new ArrayList<>();
    }

    /**
     * @param url url string
     * @return speed test result, speed in KB/s if success, 0 if the test ran too short, or negative value if fail
     * -1 means test fail with an error
     * -2 means a timeout occurred or the network is not wifi
     */
    float measureSpeed(String url) {

        // Runs on the SpeedTestTask thread. Every path except the early non-Wi-Fi return ends by
        // adding the stream to streams.
        InputStream in = null;
        long totalFinishBytes = 0;
        long currentByte = 0;
        long currentCost = 0;
        long totalCost = 0;
        float speed = 0;
        int lastProcess = -1;

        DebugLog.logDebug("NetSpeedTester", "=====> START downloading url = " + url);
        try {
            URL url1 = new URL(url);
            // A non-Wi-Fi network ends the test before any connection is opened. A malformed url
            // has already thrown above and yields -1.
            if (!ConnectionManager.getInstance().isWifiNetwork()) {
                return -2;
            }

            URLConnection connection = url1.openConnection();
            // timeout connection
            connection.setConnectTimeout(5000);
            // A read stalling more than 5 s throws SocketTimeoutException, which yields -2 rather
            // than -1.
            connection.setReadTimeout(5000);
            connection.connect();
            // Only logged; an unknown length of -1 does not affect the test.
            long length = connection.getContentLength();
            DebugLog.logDebug("NetSpeedTester", "total length = " + length);

            in = connection.getInputStream();
            // Timing starts once the stream is open, so connect time is not counted.
            long startTimeMillis = System.currentTimeMillis();
            byte[] buffer = new byte[bufferSize];
            long bufferedReadResult;

            // isCancelled is rechecked after each buffer; a cancel leaves speed at the last
            // computed value.
            while (!isCancelled) {
                bufferedReadResult = in.read(buffer);

                // read to the end
                if (bufferedReadResult == -1) {
                    DebugLog.logError("NetSpeedTester", "read() return -1");
                    // End of stream before minTestSeconds forces 0; after that, the last computed
                    // speed stands.
                    if (totalCost < minTestSeconds * 1000) {
                        DebugLog.logError("NetSpeedTester", "test time too short, so take it as fail");
                        speed = 0;
                    }
                    break;
                }

                totalFinishBytes += bufferedReadResult;
                currentByte = bufferedReadResult;
                long endTimeMillis = System.currentTimeMillis();
                // currentCost covers just the last read(); logging and reporting below are
                // excluded because startTimeMillis is reset at the end of the loop.
                currentCost = endTimeMillis - startTimeMillis;
                totalCost += currentCost;

                // max test time reached
                if (totalCost >= maxTestSeconds * 1000) {
                    // Leaves speed at the value from the previous pass, without this chunk.
                    break;
                }

                // if there is an calculated currentCost, calculate speed and return call back
                if (currentCost > 0) {
                    // Reached only when the last read took at least 1 ms; faster reads add bytes
                    // and time but give no new speed or progress.
                    DebugLog.logDebug("NetSpeedTester", "currentByte = " + currentByte + ", current cost time = " + currentCost);
                    DebugLog.logDebug("NetSpeedTester", "totalFinishBytes = " + totalFinishBytes + ", total cost time = " + totalCost);
                    // Bytes per ms times 1000 / 1024 gives KB/s: 2,048,000 bytes in 4000 ms is 500
                    // KB/s.
                    speed = (float) totalFinishBytes / (totalCost) * 1000 / 1024;
                    DebugLog.logDebug("NetSpeedTester", "current speed = " + speed);

                    // report percentage
                    int process = (int) (totalCost * 100) / (maxTestSeconds * 1000);
                    // process is the percent of maxTestSeconds used, e.g. 4500 ms of 10 s gives
                    // 450000 / 10000 = 45. Nothing is reported before reportDelaySeconds, or
                    // without a live listener.
                    if (totalCost >= reportDelaySeconds * 1000 && listener != null) {
                        SpeedTestListener l = listener.get();
                        if (l != null) {
                            // Reaching 99 reports 100 and ends the download early, so progress may
                            // jump to 100.
                            if (process == 99) {
                                l.onProgress(speed, 100);
                                break;
                            } else if (process != lastProcess) {
                                // Each percentage is sent at most once.
                                DebugLog.logDebug("NetSpeedTester", "process = " + process);
                                l.onProgress(speed, process);
                                lastProcess = process;
                            }
                        }
                    }
                }

                // reset start time
                startTimeMillis = System.currentTimeMillis();
            }
        } catch (SocketTimeoutException ste) {
            speed = -2;
            DebugLog.logError("NetSpeedTester", ste.toString());
        } catch (Exception e) {
            speed = -1;
            DebugLog.logError("NetSpeedTester", e.toString());
        }

        // the stream is closed later by the test task
        synchronized (lock) {
            // in is null here when the failure came before getInputStream; StreamCloseTask skips
            // nulls.
            streams.add(in);
        }

        // Losing Wi-Fi at any point before this overrides every other result with -2.
        if (!ConnectionManager.getInstance().isWifiNetwork()) {
            speed = -2;
        }

        DebugLog.logDebug("NetSpeedTester", "speed test result = " + speed);
        DebugLog.logDebug("NetSpeedTester", "<===== END downloading url = " + url);
        return speed;
    }

    /**
     * get a singleton net speed tester object
     */
    public synchronized static NetSpeedTester getInstance() {
        // The method is synchronized, so at most one instance is created.
        if (instance == null) {
            instance = new NetSpeedTester();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * set listener.
     * <p>
     * null is OK, just call back is not available.
     */
    public void setListener(SpeedTestListener listener) {
        // use weak reference to avoid memory leak
        this.listener = new WeakReference<>(listener);
    }

    /**
     * API
     * start speed test asynchronously
     *
     * @param urls url list
     * @return return true if start task successfully or return false if task can not be started
     * the result data will be notified via listener
     */
    public synchronized boolean startTest(List<String> urls) {
        DebugLog.logStep();

        DebugLog.logDebug("NetSpeedTester", "mIsOngoing:" + isOngoing);
        // A call while isOngoing is set returns false without starting anything.
        if (isOngoing) {
            DebugLog.logDebug("NetSpeedTester", "test speed ongoing, return false directly");
            DebugLog.logExit();
            return false;
        }

        if (!ConnectionManager.getInstance().isWifiNetwork()) {
            DebugLog.logDebug("NetSpeedTester", "wifi disconnect, return false directly");
            DebugLog.logExit();
            return false;
        }

        if (urls == null || urls.size() == 0) {
            DebugLog.logDebug("NetSpeedTester", "invalid url list, return false directly");
            DebugLog.logExit();
            return false;
        }

        // Flags are set before the task is handed over, so it never sees a cancel left from an
        // earlier run.
        isOngoing = true;
        isCancelled = false;
        // run speed test task
        TaskRunner.execute(new SpeedTestTask(this, urls));

        DebugLog.logExit();
        return true;
    }

    /*
     * API
     * cancel current task
     */
    public synchronized void cancelTest() {
        // Only sets flags; the download notices on its next buffer and the task then reports
        // onCancelled.
        DebugLog.logEnter();
        isCancelled = true;
        isOngoing = false;
    }
}
