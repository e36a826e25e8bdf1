/*
 * Aligns the text dialog's message left when it wraps to several lines, and centres it when it has
 * one line or none.
 */
package com.mivavik.wifi.ui.dialog;

import android.view.Gravity;

/**
 * 根据Dialog Content行数判断当前Gravity
 * 单行居中，多行左对齐
 */
class TextDialogGravityTask implements Runnable {
    final TextDialog dialog;

    TextDialogGravityTask(TextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // 获取总行数
        int lineNum = dialog.contentView.getLineCount();
        if (lineNum > 1) {
            dialog.contentView.setGravity(Gravity.LEFT);
        } else {
            dialog.contentView.setGravity(Gravity.CENTER);
        }
    }
}
