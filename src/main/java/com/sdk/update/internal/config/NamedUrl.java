/*
 * Holds a URL, through UrlHolder, plus a name that is set once at construction.
 */
package com.sdk.update.internal.config;

public class NamedUrl extends UrlHolder {
    private String name = null ;
    
    public NamedUrl(String url, String name) {
        super(url);
        this.name = name ;
    }


}
