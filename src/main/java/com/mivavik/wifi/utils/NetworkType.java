/*
 * Three connectivity states: none, Wi-Fi or mobile.
 */
package com.mivavik.wifi.utils;

public enum NetworkType {
	NONE,WIFI,MOBILE;
}
