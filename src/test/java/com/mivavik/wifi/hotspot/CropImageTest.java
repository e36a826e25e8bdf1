package com.mivavik.wifi.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;

import com.arcapps.i.R;
import com.mivavik.wifi.ui.CropImageActivity;
import com.mivavik.wifi.ui.widget.CropImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void confirmSavesASquareCropAndReturnsItsPath() throws Exception {
        File source = folder.newFile("photo.png");
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.RED);
        FileOutputStream out = new FileOutputStream(source);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        Intent intent = new Intent().putExtra("key_crop_image_uri", Uri.fromFile(source).toString())
                .putExtra("key_crop_image_degree", 90);
        ActivityController<CropImageActivity> controller = Robolectric.buildActivity(CropImageActivity.class, intent).setup();
        CropImageActivity activity = controller.get();
        activity.findViewById(R.id.cropper_image_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("cropped_image_path");
        Bitmap cropped = BitmapFactory.decodeFile(path);
        int side = activity.getResources().getInteger(R.integer.crop_image_width);
        assertEquals(side, cropped.getWidth());
        assertEquals(side, cropped.getHeight());
        int pixel = cropped.getPixel(side / 2, side / 2);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16);
    }

    @Test
    public void draggingTheBoxMovesTheCropWithinTheImage() {
        Bitmap photo = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 400, 400);
        canvas.drawColor(Color.RED);
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 800, 400);
        view.setDrawable(new BitmapDrawable(view.getResources(), photo), 100, 100);

        drag(view, 400, 200, -1000);
        assertEquals(Color.RED, view.getCropImage().getPixel(10, 50));
        drag(view, 100, 200, 2000);
        assertEquals(Color.BLUE, view.getCropImage().getPixel(90, 50));
    }

    private static void drag(CropImageView view, float x, float y, float dx) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }
}
