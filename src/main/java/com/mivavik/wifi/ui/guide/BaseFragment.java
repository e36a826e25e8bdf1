/*
 * Guide-screen fragment base that inflates the layout named by its "resId" argument once and
 * returns that same view on every later onCreateView. onCreate stores the id. onCreateView builds
 * the view and runs initViews only on the first call. It runs onViewAttached on every call.
 */
package com.mivavik.wifi.ui.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    private int layoutResId;
    private View view;

    protected abstract void initViews(View view);

    protected abstract void onViewAttached();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int i = 0;
        // Without arguments the id stays 0, and onCreateView then throws.
        if (getArguments() != null) {
            i = getArguments().getInt("resId");
        }
        this.layoutResId = i;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (this.layoutResId == 0) {
            throw new IllegalStateException(" must set the layout resource before use");
        }
        // On a second call the cached view may still sit in its old parent, so it is detached
        // first; adding it to a new container while it has a parent would fail.
        if (view == null) {
            view = inflater.inflate(this.layoutResId, null);
            initViews(view);
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        onViewAttached();
        return view;
    }
}
