/*
 * Stand-in for the Facebook audience network SDK (its obfuscated names as the app calls them),
 * which can't be had here. Callbacks of a native ad: a(ad) loaded, a(ad, error) failed, b(ad) clicked.
 */
package com.facebook.ads;

public interface d {
    void a(a_2 ad);

    void a(a_2 ad, c error);

    void b(a_2 ad);
}
