package com.mivavik.wifi;

/**
 * Marks classes whose names and fields must stay as written (they are read by reflection or
 * parsed from JSON).
 */
public interface NoProGuard {
}
