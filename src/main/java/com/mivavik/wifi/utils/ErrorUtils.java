/*
 * Small helpers that print an exception's stack trace, or throw IllegalArgumentException naming a
 * missing parameter.
 */
package com.mivavik.wifi.utils;

public class ErrorUtils {

    public static void handleException(Exception e) {
        e.printStackTrace();
    }

    public static void throwNotFound(Object paramName) {
        throw new IllegalArgumentException("parameter not found: " + paramName);
    }
}
