/*
 * Static QA settings, a base URL and an app key, plus an inner Config object that holds a server
 * URL string.
 */
package com.mivavik.wifi.toolbox.debug;

import com.mivavik.wifi.NoProGuard;

public class QAConfig {
    public static String baseUrl = "https://qa-api.example";

    public static String appKey = "YOUR_APP_KEY";

    public class Config implements NoProGuard {
        public String ServerUrl = "";
    }
}
