package com.mivavik.wifi.network.httpengine;

/**
 * Checked exception that UrlBuilder.getUrl2 throws when the host is empty or the uri is null.
 */
public class UrlBuildException extends Exception {


    public UrlBuildException() {
        super();
    }

    @SuppressWarnings("unused")
    public UrlBuildException(String detailMessage) {
        super(detailMessage);
    }


}
