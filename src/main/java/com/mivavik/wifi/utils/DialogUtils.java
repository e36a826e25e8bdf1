/*
 * Thin wrappers over the support-library AlertDialog.Builder that build a dialog, show it at once
 * and return it so the caller can dismiss it later. showDialog forwards to showDialogWithNegative
 * with no key listener and cancellable set to true. The other two give a single positive button,
 * and one of them adds a custom view. Builder.show() creates and displays the window immediately,
 * so these must run on the UI thread with a context that can host a window, normally an Activity.
 */
package com.mivavik.wifi.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class DialogUtils {
    /**
     * 显示带输入框提示框
     * */
    public static AlertDialog showDialogWithView(
            Context ctx,
            CharSequence title,
            CharSequence message,
            CharSequence positiveText,
            final DialogInterface.OnClickListener positiveCallback,
            final DialogInterface.OnKeyListener keyListener,
            View view,
            boolean cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(message);
        builder.setTitle(title);
        // The custom view goes below the message. The key listener sees key presses such as back
        // while the dialog has focus, and cancel false stops back presses and outside touches from
        // dismissing it.
        builder.setPositiveButton(positiveText, positiveCallback).setOnKeyListener(keyListener).setView(view).setCancelable(cancel);
        return builder.show();
    }

    /**
     * 提示框饭key事件监听
     * */
    public static AlertDialog showDialogWithKey(
            Context ctx,
            CharSequence title,
            CharSequence message,
            CharSequence positiveText,
            final DialogInterface.OnClickListener positiveCallback,
            final DialogInterface.OnKeyListener keyListener,
            boolean cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(message);
        builder.setTitle(title);
        // Same as showDialogWithView without a custom view, so only title, message and one button
        // appear.
        builder.setPositiveButton(positiveText, positiveCallback).setOnKeyListener(keyListener).setCancelable(cancel);
        return builder.show();
    }

    /**
     * 显示提示框
     * */
    public static AlertDialog showDialog(
            Context ctx,
            CharSequence title,
            CharSequence message,
            CharSequence positiveText,
            CharSequence negativeText,
            final DialogInterface.OnClickListener positiveCallback,
            final DialogInterface.OnClickListener negativeCallback) {
        // Always cancellable with no key listener, so back or an outside touch dismisses the
        // dialog without calling either button callback.
        return showDialogWithNegative(ctx, title, message, positiveText, negativeText, positiveCallback, negativeCallback, null, true);
    }

    /**
     * 显示提示框
     */
    public static AlertDialog showDialogWithNegative(
            Context ctx,
            CharSequence title,
            CharSequence message,
            CharSequence positiveText,
            CharSequence negativeText,
            final DialogInterface.OnClickListener positiveCallback,
            final DialogInterface.OnClickListener negativeCallback,
            final DialogInterface.OnKeyListener keyListener,
            boolean cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveCallback)
                .setNegativeButton(negativeText, negativeCallback)
                .setOnKeyListener(keyListener).setCancelable(cancel);
        // show() returns a dialog that is already on screen; clicking either button runs its
        // callback and closes the dialog.
        AlertDialog alert = builder.show();
        return alert;
    }
}
