/*
 * Stand-in for the Sun ad SDK, which can't be had here. The stand-in keeps no install referrers,
 * so there is nothing to clear.
 */
package com.sun.impl.referrer;

public class ReferrerCache {

    public static void clear() {
    }
}
