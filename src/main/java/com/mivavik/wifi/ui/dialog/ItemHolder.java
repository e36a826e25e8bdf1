/*
 * Holds the views of one drop-down row, plus the position that DialogInput's onClick reads from
 * the row's tag.
 */
package com.mivavik.wifi.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder {
    public TextView text;
    public ImageView checkIcon;
    public View divider;
    public int position;
    final DialogInput dialog;

    public ItemHolder(DialogInput dialog) {
        this.dialog = dialog;
    }
}
