/*
 * Measures each cache entry by its bitmap's byte count, so the size passed to super acts as a byte
 * budget rather than an entry count.
 */
package com.example.misicapp;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache {
    final BitmapCache bitmapCache;
    BitmapLruCache(BitmapCache bitmapcache, int i) {
        super(i);
        bitmapCache = bitmapcache;
    }

    protected int sizeInBytes(String s, Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    /**
     * The raw LruCache hands over untyped keys and values, so they are cast back to String and
     * Bitmap before measuring.
     */
    @Override
    protected int sizeOf(Object obj, Object obj1) {
        return sizeInBytes((String) obj, (Bitmap) obj1);
    }
}
