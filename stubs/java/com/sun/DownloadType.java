/*
 * Stand-in for the Sun ad SDK, which can't be had here. How an ad's download link opens.
 */
package com.sun;

public enum DownloadType {
    MARKET(0), BROWSER(1);

    private final int value;

    DownloadType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
