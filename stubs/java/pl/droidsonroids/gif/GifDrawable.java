/*
 * Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable). The served library decodes
 * with a native library built for Android only, which cannot load on the host. This one keeps the
 * members the project calls and decodes with the platform: android.graphics.Movie renders the
 * frames where the platform provides it, otherwise BitmapFactory's first frame is shown. The frame
 * delays are read from the GIF's own blocks.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GifDrawable extends Drawable implements Animatable {
    private final int width;
    private final int height;
    /** Delay of each frame in ms. */
    private final int[] delays;
    private final int duration;
    private final Movie movie;
    private final Bitmap firstFrame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
        }
    };

    /** 0 plays for ever. */
    private int loopCount;
    private boolean running;
    /** Uptime at which the current play started, shifted so that position survives stop/start. */
    private long startTime;
    private int position;

    public GifDrawable(Resources res, int id) throws IOException {
        this(readAll(res.openRawResource(id)));
    }

    private GifDrawable(byte[] bytes) throws IOException {
        if (bytes.length < 13 || bytes[0] != 'G' || bytes[1] != 'I' || bytes[2] != 'F') {
            throw new IOException("not a GIF");
        }
        width = u16(bytes, 6);
        height = u16(bytes, 8);
        delays = readDelays(bytes);
        int total = 0;
        for (int d : delays) {
            total += d;
        }
        duration = total;
        movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        firstFrame = movie == null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
        if (movie == null && firstFrame == null) {
            throw new IOException("GIF cannot be decoded");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8;
    }

    /** Walks the blocks: each image takes the delay of the graphic control block before it. */
    private static int[] readDelays(byte[] b) throws IOException {
        List<Integer> list = new ArrayList<>();
        int i = 13;
        if ((b[10] & 0x80) != 0) {
            i += 3 << ((b[10] & 7) + 1);
        }
        int delay = 0;
        try {
            while (i < b.length && b[i] != 0x3b) {
                if (b[i] == 0x21) {
                    if ((b[i + 1] & 0xff) == 0xf9) {
                        delay = u16(b, i + 4) * 10;
                    }
                    i = skipSubBlocks(b, i + 2);
                } else if (b[i] == 0x2c) {
                    int flags = b[i + 9];
                    i += 10;
                    if ((flags & 0x80) != 0) {
                        i += 3 << ((flags & 7) + 1);
                    }
                    i = skipSubBlocks(b, i + 1);
                    // Viewers treat a delay under 20 ms as 100 ms.
                    list.add(delay < 20 ? 100 : delay);
                    delay = 0;
                } else {
                    throw new IOException("bad GIF block at " + i);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IOException("truncated GIF");
        }
        if (list.isEmpty()) {
            throw new IOException("GIF without frames");
        }
        int[] out = new int[list.size()];
        for (int k = 0; k < out.length; k++) {
            out[k] = list.get(k);
        }
        return out;
    }

    private static int skipSubBlocks(byte[] b, int i) {
        while (b[i] != 0) {
            i += (b[i] & 0xff) + 1;
        }
        return i + 1;
    }

    /** How many times the animation plays; 0 means for ever. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }



    @Override
    public void start() {
        if (running) {
            return;
        }
        if (loopCount > 0 && position >= (long) loopCount * duration) {
            position = 0;
        }
        running = true;
        startTime = SystemClock.uptimeMillis() - position;
        invalidateSelf();
    }

    @Override
    public void stop() {
        updatePosition();
        running = false;
        unscheduleSelf(nextFrame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private void updatePosition() {
        if (!running) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        if (loopCount > 0 && elapsed >= (long) loopCount * duration) {
            position = loopCount * duration - 1;
            running = false;
        } else {
            position = (int) Math.min(elapsed, Integer.MAX_VALUE);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        updatePosition();
        int inLoop = position % duration;
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / (float) width, bounds.height() / (float) height);
        if (movie != null) {
            movie.setTime(inLoop);
            movie.draw(canvas, 0, 0, paint);
        } else {
            canvas.drawBitmap(firstFrame, null, new Rect(0, 0, width, height), paint);
        }
        canvas.restore();
        if (running && delays.length > 1) {
            int end = 0;
            for (int d : delays) {
                end += d;
                if (end > inLoop) {
                    break;
                }
            }
            scheduleSelf(nextFrame, SystemClock.uptimeMillis() + (end - inLoop));
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
