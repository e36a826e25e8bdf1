/*
 * Holds one shared, lazily created client wrapper, and getInstance is synchronized so that
 * concurrent first calls build only one. The constructor passes durations of 15, 20 and 20 seconds
 * when configuring the client. get builds a request from url and hands responseCallback on with
 * it.
 */
package com.mivavik.wifi.network.httpengine;

import a.ak;
import a.al;
import a.as;
import a.au;

import java.util.concurrent.TimeUnit;

public class HttpClient {
    public static final ak JSON_MEDIA_TYPE = ak.a("application/json; charset=utf-8");
    private static HttpClient instance = null;
    private al client;

    private HttpClient() {
        client = new al().x().a(15L, TimeUnit.SECONDS).b(20L, TimeUnit.SECONDS).c(20L, TimeUnit.SECONDS).a();
    }

    public synchronized static HttpClient getInstance() {
        if (null == instance) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void get(String url, a.i responseCallback) {
        as request = new au().a(url).a();
        client.a(request).a(responseCallback);
    }


}
