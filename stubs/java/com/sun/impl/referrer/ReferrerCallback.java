/*
 * Stand-in for the Sun ad SDK, which can't be had here. Result of one referrer or image load.
 */
package com.sun.impl.referrer;

public interface ReferrerCallback {
    void onLoaded(Object result, int position);

    void onFailed();
}
