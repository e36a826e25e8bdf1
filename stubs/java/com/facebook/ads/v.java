/*
 * Stand-in for the Facebook audience network SDK (its obfuscated names as the app calls them),
 * which can't be had here. An image: a() its URL.
 */
package com.facebook.ads;

public class v {
    private final String url;

    public v(String url) {
        this.url = url;
    }

    public String a() {
        return url;
    }
}
