/*
 * Stand-in for the Facebook audience network SDK (its obfuscated names as the app calls them),
 * which can't be had here. An error: a() its code, b() its message.
 */
package com.facebook.ads;

public class c {
    private final int code;
    private final String message;

    public c(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
