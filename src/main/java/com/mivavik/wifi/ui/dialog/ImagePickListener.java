package com.mivavik.wifi.ui.dialog;

/**
 * a listener interface to outside world: the dialog host
 * <p>
 *     1、dialog host can get the result of new picked image<br/>
 *     2、dialog host can be notified when picking failed
 * </p>
 *
 */
public interface ImagePickListener {
    /**
     * called when the new picked image cropped
     */
    public void onImageCropped(String path, String name);

    /**
     * called when picking an image failed or no desired image
     */
    public void onPickFailed();

    /**
     * called pick image is cancelled by user
     */
    public void onPickCancelled();
}
