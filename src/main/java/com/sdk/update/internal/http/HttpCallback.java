/*
 * Receives the outcome of one HttpFetcher.fetchUrl call: the body on 200, onStart on 304, onError
 * otherwise.
 */
package com.sdk.update.internal.http;

public abstract class HttpCallback {
    public abstract void onSuccess(String jsonResult);

    public abstract void onError(int statusCode, String errorMsg);
    public abstract void onStart();
}
