/*
 * Serves as Volley's image cache, holding bitmaps in memory keyed by URL and evicting the least
 * recently used ones once their total byte size exceeds the limit.
 */
package com.example.misicapp;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;

public class BitmapCache implements ImageLoader.ImageCache{
    private LruCache<String, Bitmap> cache;
    public BitmapCache() {
        // The limit is 4 * 1024 * 1024 = 4194304 and is counted in bytes, because BitmapLruCache
        // measures each entry by its bitmap's byte count.
        cache = new BitmapLruCache(this, 4 * 1024 * 1024);

    }

    @Override
    public Bitmap getBitmap(String url) {
        Log.i("leslie", "get cache " + url);
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        Log.i("leslie", "add cache " + url);
        // Null bitmaps are skipped because LruCache.put throws on a null value.
        if(bitmap != null) {
            cache.put(url, bitmap);
        }
    }
}
