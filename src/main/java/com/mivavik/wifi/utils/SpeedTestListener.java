package com.mivavik.wifi.utils;

import java.util.List;

/**
 * interface for speed test status
 */
public interface SpeedTestListener {
    /**
     * @param speed : current speed in KB/s.
     * @param process: 1% ~ 100%
     *                 for some peculiar case, it may jump to 100%.
     */
    void onProgress(float speed, int process);

    /**
     * called when a url was tested successfully
     *
     * @param speed : speed value in KB/s.
     * @param url , url that was tested successfully.
     * @param fader : failure domain name list.
     */
    void onSuccess(float speed, String url, List<String> fader);

    /**
     * called when no url could be tested successfully
     *
     * @param fader: failure domain name list.
     * @param speed: last result, like 0, -1 and -2
     */
    void onFailure(List<String> fader, int speed);


    /**
     * Called in place of onSuccess or onFailure when the test was cancelled by the end of the run;
     * no final 100% progress comes before it.
     */
    void onCancelled();
}
