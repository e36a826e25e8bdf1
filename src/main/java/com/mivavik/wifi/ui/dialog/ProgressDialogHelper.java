package com.mivavik.wifi.ui.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.arcapps.i.R;

/**
 * Shows one GifProgressDialog at a time (for example during an avatar upload) and dismisses it
 * from wherever the work ends.
 */
public class ProgressDialogHelper {
    private static final ProgressDialogHelper INSTANCE = new ProgressDialogHelper();
    private GifProgressDialog dialog;

    private ProgressDialogHelper() {
    }

    public static ProgressDialogHelper getInstance() {
        return INSTANCE;
    }

    /** Replaces a dialog still showing. */
    public void show(Activity activity, String content) {
        dismiss();
        Bundle args = new Bundle();
        args.putInt("resId", R.layout.dialog_gif_progress);
        args.putString("content", content);
        dialog = new GifProgressDialog();
        dialog.setArguments(args);
        dialog.setCancelable(false);
        dialog.show(activity.getFragmentManager(), "progress_dialog");
        activity.getFragmentManager().executePendingTransactions();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isAdded();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isAdded()) {
                dialog.dismissAllowingStateLoss();
            }
            dialog = null;
        }
    }
}
