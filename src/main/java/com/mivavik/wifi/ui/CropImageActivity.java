/*
 * Crop screen started for a result. It decodes the image named by the key_crop_image_uri extra,
 * rotates it by key_crop_image_degree and shows it in a CropImageView with a square crop.
 * Confirming saves the crop into the crop directory and returns its path and name; cancel or the
 * title bar returns RESULT_CANCELED. Each click on these views ends the activity, and onDestroy
 * recycles the cropped bitmap.
 */
package com.mivavik.wifi.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mivavik.wifi.toolbox.debug.DebugLog;
import com.mivavik.wifi.ui.widget.CropImageView;
import com.mivavik.wifi.utils.BitmapUtils;
import com.mivavik.wifi.utils.StorageUtils;
import com.mivavik.wifi.utils.UserProfile;
import com.arcapps.i.R;

import java.io.File;

public class CropImageActivity extends Activity implements View.OnClickListener{

    private CropImageView cropImageView;
    /**
     * Both come from the same integer resource, so the crop is always square.
     */
    private int cropWidth, cropHeight;

    /**
     * Kept from confirm until onDestroy so it can be recycled there.
     */
    private Bitmap croppedBitmap;
    
    private void initViews() {
        cropWidth = cropHeight = getResources().getInteger(R.integer.crop_image_width);

        cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        findViewById(R.id.titlebar).setOnClickListener(this);
        findViewById(R.id.crop_image_cancel).setOnClickListener(this);
        findViewById(R.id.cropper_image_confirm).setOnClickListener(this);
    }
    
    /**
     * On success the caller gets RESULT_OK with the full path and the bare file name. Any
     * exception while saving turns the result into RESULT_CANCELED.
     */
    private void returnResult(boolean done) {
        if (done) {
            try {
                String path = StorageUtils.getCropDir();
                String imageName = createFileName();
                // Example: directory "/x/crop" and name "abc12345-thumb.jpg" give
                // "/x/crop/abc12345-thumb.jpg".
                String mPath = path + File.separator + imageName;
                DebugLog.logDebug("CropperImageActivity", "cropped image path:" + mPath);
                BitmapUtils.saveBitmap(croppedBitmap, mPath, path);
                
                Intent data = new Intent();
                data.putExtra("cropped_image_path", mPath);
                data.putExtra("cropped_image_name", imageName);
                setResult(RESULT_OK, data);
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
    }
    
    private void loadSourceImage() {
        Intent intent = getIntent();
        String sourceImagePath = intent.getStringExtra("key_crop_image_uri");
        // The degree defaults to 0, so an absent extra means no rotation.
        int sourceImageDegree = intent.getIntExtra("key_crop_image_degree", 0);
        Uri sourceImageUri = Uri.parse(sourceImagePath);
        if (sourceImageUri != null) {
            try {
                // Decoding is passed 1000. A null result leaves the view empty without ending the
                // activity.
                Bitmap sourceImage = BitmapUtils.decodeSampledBitmap(sourceImageUri,1000);
                if (sourceImage != null) {
                    Bitmap source = BitmapUtils.rotateBitmap(sourceImageDegree, sourceImage);
                    cropImageView.setDrawable(new BitmapDrawable(source), cropWidth, cropHeight);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * File name: user agent, then the current time, then "-thumb.jpg".
     */
    private String createFileName() {
        return UserProfile.getInstance().getEnUserAgent() + System.currentTimeMillis() + "-thumb.jpg";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar:
        case R.id.crop_image_cancel:
            returnResult(false);
            break;
        case R.id.cropper_image_confirm:
            if (cropImageView != null) {
                croppedBitmap = cropImageView.getCropImage();
                // With no crop available no result is set here, so the activity finishes with the
                // default RESULT_CANCELED.
                if (croppedBitmap != null) {
                    returnResult(true);
                }
            }
            break;
        }
        // Runs after every click, including a confirm that produced no bitmap.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requesting to turn the title OFF
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.activity_crop_image);
        initViews();
        loadSourceImage();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled only if not already recycled, and the field is cleared afterwards so nothing
        // later touches the freed pixels.
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            croppedBitmap.recycle();
            System.gc();
        }
        croppedBitmap = null;
    }
}
