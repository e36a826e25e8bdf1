/*
 * Wraps the URL string that HttpFetcher.fetchUrl reads through getUrl to open its GET request.
 */
package com.sdk.update.internal.config;

public class UrlHolder {
    protected String url = "";
    protected String extra = "";
    
    public String getUrl() {
        return url;
    }
    
    public UrlHolder(String url) {
        this.url = url ;
    }
}
