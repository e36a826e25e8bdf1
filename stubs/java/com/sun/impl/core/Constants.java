/*
 * Stand-in for the Sun ad SDK, which can't be had here. The SDK's private id stays unknown here.
 */
package com.sun.impl.core;

public class Constants {
    public static String privateId = "";
}
