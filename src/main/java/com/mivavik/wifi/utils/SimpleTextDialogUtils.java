/*
 * Builds and shows text dialogs from string resource ids. One dialog has an optional title,
 * message and two buttons; the other has a message and a single OK button.
 */
package com.mivavik.wifi.utils;

import android.content.Context;

import com.mivavik.wifi.ui.dialog.ClickCallback;
import com.mivavik.wifi.ui.dialog.SimpleTextDialog;
import com.mivavik.wifi.ui.dialog.TextDialog;
import com.arcapps.i.R;

public class SimpleTextDialogUtils {

    public static void showDialog(Context context, int title, int message, int positive, int negative, ClickCallback clickCallback, ClickCallback cancelCallback) {

        SimpleTextDialog sd = new SimpleTextDialog(context);

        // An id of 0 or less skips that part, so callers pass 0 to leave out a title, message or
        // button.
        if (title > 0) {
            sd.setDialogTitle(context.getResources().getString(title));
        }
        if (message > 0) {
            sd.setContentText(context.getResources().getString(message));
        }
        if (positive > 0) {
            // The positive button goes on the right with clickCallback, and the negative button on
            // the left with cancelCallback.
            sd.setRightButton(context.getResources().getString(positive), clickCallback);
        }

        if (negative > 0) {
            sd.setLeftButton(context.getResources().getString(negative), cancelCallback);
        }

        sd.setAutoDismiss(true);
        sd.show();
    }

    public static void showOkDialog(Context context, int message, ClickCallback clickCallback) {
        // The message id is always resolved here, so it must name a real string resource.
        String c = context.getResources().getString(message);
        String ok = context.getResources().getString(R.string.common_ok);
        TextDialog sd = new TextDialog(context);
        sd.setMidButton(ok, clickCallback);
        sd.setContentText(c);
        sd.show();
    }
}
