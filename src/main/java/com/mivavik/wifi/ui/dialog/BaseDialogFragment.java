/*
 * Base for dialog fragments whose layout resource comes from the "resId" argument. Subclasses wire
 * up the inflated view in initViews, which runs once for each newly inflated view.
 */
package com.mivavik.wifi.ui.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialogFragment extends DialogFragment {
    private int layoutResId;
    private View contentView;
    protected abstract void initViews(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutResId = getArguments() != null ? getArguments().getInt("resId"): 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Zero means there were no arguments or no "resId" entry, so the layout must be supplied
        // before the fragment is created.
        if(layoutResId == 0) {
            throw new IllegalStateException(" must set the layout resource before use");
        }
        if(contentView == null) {
            contentView = inflater.inflate(layoutResId, null);
            initViews(contentView);
        } else {
            // The cached view is reused, so it is first detached from the parent it had when last
            // shown, since a view can have only one parent.
            ViewGroup p = (ViewGroup)contentView.getParent();
            p.removeView(contentView);
        }
        return contentView;
    }
}
