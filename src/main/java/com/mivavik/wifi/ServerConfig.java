package com.mivavik.wifi;

/**
 * The app server's base URL. The system property "wifi.server.url" points it elsewhere, such as a
 * server on this machine.
 */
public class ServerConfig {
    private static final String DEFAULT_SERVER_URL = "https://wifi-api.example";

    public static String getServerUrl() {
        return System.getProperty("wifi.server.url", DEFAULT_SERVER_URL);
    }

    public static String getBaseUrl() {
        return getServerUrl();
    }
}
