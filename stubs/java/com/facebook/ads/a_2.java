/*
 * Stand-in for the Facebook audience network SDK (its obfuscated names as the app calls them),
 * which can't be had here. An ad.
 */
package com.facebook.ads;

public interface a_2 {
}
