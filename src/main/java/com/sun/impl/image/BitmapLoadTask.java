/*
 * Background task that fetches an image for a URL, first from a PNG in the app cache directory and
 * otherwise over HTTP, saving a downloaded image there for later calls. runInBackground does the
 * loading, and onPostExecute receives its result, puts it into an image view and reports success
 * or failure to a callback. One constructor serves callback users with no view, the other serves a
 * view with no callback.
 */
package com.sun.impl.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.sun.impl.core.BaseTask;
import com.sun.impl.referrer.ReferrerCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class BitmapLoadTask extends BaseTask {
    private Context context;
    private ImageView imageView;
    private String url;
    private ReferrerCallback callback;
    private int position;
    /**
     * Callback form: no image view is set, so the result only goes to the callback together with
     * position.
     */
    public BitmapLoadTask(Context context, String url, ReferrerCallback callback,int position) {
        this.context = context;
        this.imageView = null;
        this.url = url;
        this.callback = callback;
        this.position = position;

    }
    /**
     * View form: the context comes from the view and callback stays null, so only the view is
     * updated.
     */
    public BitmapLoadTask(ImageView imageView, String url,int position) {
        this.context = imageView.getContext();
        this.imageView = imageView;
        this.url = url;
        this.position = position;
    }
    /**
     * Returns the cached or downloaded bitmap, or null when neither works. Cache file names come
     * from the URL's hashCode, and %d keeps its sign, e.g. a hash of -42 gives "-42.png".
     */
    private Bitmap loadBitmap() {
        Bitmap bitmap = null;
        // Downloaded images are cached as "<url hash>.png" in the cache directory.
        bitmap = BitmapFactory.decodeFile(new File(context.getCacheDir(),
                                                   String.format("%d.png", new Object[]{Integer.valueOf(this.url.hashCode())})).getAbsolutePath());
        // A missing or undecodable cache file both give null here, and either case leads to a
        // download.
        if (bitmap == null) {
            InputStream stream = null;

            try {
                try {
                    HttpURLConnection connection = (HttpURLConnection)(new URL(this.url)).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    // Any status other than 200 leaves bitmap null and writes nothing to the
                    // cache.
                    if (connection.getResponseCode() == 200) {
                        stream = connection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(stream);
                        // The file name is built the same way as in the cache lookup above, so the
                        // next call for this URL finds it.
                        File cacheFile = new File(this.context.getCacheDir(), String.format("%d.png",
                                                                                            new Object[]{Integer.valueOf(this.url.hashCode())}));

                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(cacheFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            fos = null;
                        } catch (Exception ignored) {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException closeError) {
                                }
                            }
                            cacheFile.delete();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    bitmap = null;
                }
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
        }

        return bitmap;
    }

    @Override
    public final Object runInBackground() {
        return this.loadBitmap();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // result is whatever runInBackground returned, so it is either a Bitmap or null.
        Bitmap bitmap = (Bitmap) result;
        if (this.imageView != null) {
            // Set even when bitmap is null, which clears any earlier image in the view.
            this.imageView.setImageBitmap(bitmap);
        }
        if (this.callback != null) {
            if (bitmap != null) {
                // The bitmap itself is not handed over; only position tells the caller which
                // request finished.
                this.callback.onLoaded(null, position);
            } else {
                this.callback.onFailed();
            }
        }

    }
}
