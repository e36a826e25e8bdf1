package com.mivavik.wifi.ads;

/**
 * Where an ad is shown. Layouts name a placement by its constant name.
 */
public enum AdPlacement {
    HOME_BANNER,
    TEST_BANNER,
    STRONG_BANNER,
    SECURE_BANNER,
    SHORTCUT_BANNER,
    CHARGE_BANNER
}
