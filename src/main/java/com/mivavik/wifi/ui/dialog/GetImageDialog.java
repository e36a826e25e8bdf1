/*
 * Lets the user get an image from the camera or the gallery, passes it to CropImageActivity, and
 * reports the cropped file back through ImagePickListener. Camera shots are written to a temporary
 * file in the crop directory. That file's absolute path is kept in the "crop_temp_image_path"
 * preference between the launch and the result. Request codes 1 (camera) and 3 (gallery) lead to
 * startCrop, whose result comes back as request code 2 and ends the flow. The host that is
 * notified is the target fragment when one is set, otherwise the activity.
 */
package com.mivavik.wifi.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.ui.CropImageActivity;
import com.mivavik.wifi.utils.BitmapUtils;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.utils.StorageUtils;
import com.mivavik.wifi.utils.ToastUtils;
import com.arcapps.i.R;

import java.io.File;
import java.io.IOException;

public class GetImageDialog extends BaseDialogFragment implements View.OnClickListener{

    private static final String TAG = "GetImageDialog";

    private TextView titleView;
    /**
     * Records the source last chosen in onClick. The crop result uses it to decide whether a
     * temporary camera file must be deleted. It is saved and restored so it survives the fragment
     * being recreated while another activity is in front.
     */
    private boolean fromCamera;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setStyle(STYLE_NO_TITLE, R.style.dialog_fragment_style);
    	if (savedInstanceState != null) {
    		fromCamera = savedInstanceState.getBoolean("from_camera", false);
    	}
	}
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("from_camera", fromCamera);
    }

    @Override
    protected void initViews(View contentView) {
        titleView = (TextView) contentView.findViewById(R.id.title_txt);
        contentView.findViewById(R.id.take_photo_layout).setOnClickListener(this);
        contentView.findViewById(R.id.pick_up_photo_layout).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TrigLog.logStep();
        getActivity();

        // Any non-OK result from the camera, gallery or cropper counts as a cancel. A leftover
        // temporary file is deleted, the preference is cleared so the path is not reused, the host
        // is told and the dialog closes.
        if (resultCode != Activity.RESULT_OK) {
            // Cancel and cleanup 
            String tempImagePath = PreferenceUtils.getPreference(WMApplication.getInstance(), "crop_temp_image_path", "");
            if (!TextUtils.isEmpty(tempImagePath)) {
                StorageUtils.deleteFile(StorageUtils.getCropDir(), new File(tempImagePath).getName());
            }
            PreferenceUtils.putPreference(WMApplication.getInstance(), "crop_temp_image_path", "");

            notifyPickCancelled();
            dismissDialog();
        } else {
            String path = null;
            // The codes match the launches in openCamera (1), startCrop (2) and openGallery (3);
            // any other code does nothing.
            switch (requestCode) {
                case 1:
                    // The camera's result carries no path, so the file it wrote is found through
                    // the path createTempImageUri recorded here before the launch.
                    String imagePath = PreferenceUtils.getPreference(WMApplication.getInstance(), "crop_temp_image_path", "");
                    TrigLog.logDebug(TAG, "take photo -->>image path:" + imagePath);
                    if (imagePath == null || TextUtils.isEmpty(imagePath)) {
                        notifyPickFailed();
                        break;
                    }
                    // navigate to crop ativity
                    startCrop(Uri.fromFile(new File(imagePath)), BitmapUtils.readPictureDegree(imagePath));
                    
                    break;
                case 3:
                    // The gallery returns a Uri, which is resolved to a file path only to read the
                    // rotation; the Uri itself goes to the cropper. A Uri that cannot be resolved
                    // is reported as a failure and the dialog stays open.
                    Uri uri = data.getData();
                    if (uri == null) {
                        notifyPickFailed();
                    } else {
                        path = BitmapUtils.getRealPathFromUri(WMApplication.getInstance(), uri);
                        if (!TextUtils.isEmpty(path)) {
                            startCrop(uri, BitmapUtils.readPictureDegree(path));
                            TrigLog.logExit();
                        } else {
                            notifyPickFailed();
                        }
                    }
                    break;
                case 2:
                    // Once the crop exists, the camera's temporary file is removed; gallery images
                    // are not files this dialog created and are kept.
                    if (fromCamera) {
                        String deleteImagePath = PreferenceUtils.getPreference(WMApplication.getInstance(), "crop_temp_image_path", "");
                        StorageUtils.deleteFile(StorageUtils.getCropDir(), new File(deleteImagePath).getName());
                    }

                    PreferenceUtils.putPreference(WMApplication.getInstance(), "crop_temp_image_path", "");
                    if (data != null) {
                        // These extras are written by CropImageActivity. An empty path is reported
                        // as a failure, otherwise both path and name go to the host.
                        String croppedImagePath = data.getStringExtra("cropped_image_path");
                        String croppedImageName = data.getStringExtra("cropped_image_name");
                        if (croppedImagePath == null || TextUtils.isEmpty(croppedImagePath)) {
                            notifyPickFailed();
                        } else {
                            TrigLog.logDebug(TAG, "cropped image -->>path:" + croppedImagePath + "___name:" + croppedImageName);

                            notifyImageCropped(croppedImagePath, croppedImageName);
                        }
                    }
                    // The crop result closes the dialog whether or not a path came back. The
                    // camera and gallery branches leave it open so that this result can still
                    // reach it.
                    dismissDialog();
                    break;

                default:
                    break;
            }
        }

    }
    
    /**
     * open camera to take a photo
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the picture into the temp file instead of returning
        // it in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createTempImageUri());
        try {
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            ToastUtils.showShortToast(WMApplication.getInstance().getResources().getString(R.string.toast_hospot_set_avatar_fail));
        }
    }
    
    /**
     * notify listener that failed to pick picture
     */
    private void notifyPickFailed() {
        // The host is the target fragment if one was set, otherwise the activity. A host that does
        // not implement ImagePickListener is skipped without notice. The other two notify methods
        // route the same way.
        if (getTargetFragment() == null) {
            // notify dialog host
            if (getActivity() instanceof ImagePickListener) {
                ((ImagePickListener) getActivity()).onPickFailed();
            }
        } else {
            // notify fragment as host
            if (getTargetFragment() instanceof ImagePickListener) {
                ((ImagePickListener) getTargetFragment()).onPickFailed();
            }
        }
    }
    
    /**
     * notify listener that user cancelled pick picture
     */
    private void notifyPickCancelled() {
        if (getTargetFragment() == null) {
            // notify dialog host
            if (getActivity() instanceof ImagePickListener) {
                ((ImagePickListener)getActivity()).onPickCancelled();
            }
        } else {
            // notify fragment as host
            if (getTargetFragment() instanceof ImagePickListener) {
                ((ImagePickListener)getTargetFragment()).onPickCancelled();
            }
        }
    }
    
    /**
     * notify listener that user cropped an image
     */
    private void notifyImageCropped(String path, String name) {
        if (getTargetFragment() == null) {
            // notify dialog host
            if (getActivity() instanceof ImagePickListener) {
                ((ImagePickListener) getActivity()).onImageCropped(path, name);
            }
        } else {
            // notify fragment as host
            if (getTargetFragment() instanceof ImagePickListener) {
                ((ImagePickListener)getTargetFragment()).onImageCropped(path, name);
            }
        }
    }
    
    private void dismissDialog() {
        if (null != getDialog() && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }
    
    /**
     * create a temporary image uri
     */
    private Uri createTempImageUri() {
        File cropDir = new File(StorageUtils.getCropDir());
        TrigLog.logDebug(TAG, StorageUtils.getDownloadDir());
        // Names are the millisecond clock plus ".tmp", so a clock reading of 1234 gives
        // "1234.tmp".
        String imageName = System.currentTimeMillis() + ".tmp";
        File cropFile = new File(cropDir, imageName);
        if(!cropFile.exists()) {
            try {
                cropFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        String imagePath = cropFile.getAbsolutePath();
        // The path is stored before the camera starts, because case 1 of onActivityResult reads it
        // back from here.
        PreferenceUtils.putPreference(WMApplication.getInstance(), "crop_temp_image_path", imagePath);
        TrigLog.logDebug(TAG, "creat image uri--->> path:"+imagePath);
        return Uri.fromFile(cropFile);
    }
    
    /**
     * open the gallery to pick photo
     */
    protected void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, 3);
        } catch (Exception e) {
            ToastUtils.showShortToast(WMApplication.getInstance().getResources().getString(R.string.toast_hospot_set_avatar_fail));
        }
    }

    private void startCrop(Uri uri, int rotate) {
        // A null or empty Uri is only logged: no listener is told and the dialog stays open.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            TrigLog.logDebug(TAG, "to crop image uri is null");
            return;
        }

        Intent intent = new Intent(getActivity(), CropImageActivity.class);
        intent.putExtra("key_crop_image_uri", uri.toString());
        intent.putExtra("key_crop_image_degree", rotate);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // The flag is set right after launching, which only queues the other activity, so the
            // flag is in place when the result arrives.
            case R.id.take_photo_layout:
                openCamera();
                fromCamera = true;
                break;
            case R.id.pick_up_photo_layout:
                openGallery();
                fromCamera = false;
                break;
            case R.id.cancel:
                dismissDialog();
                break;
            default:
                break;
        }
        
    }
}
