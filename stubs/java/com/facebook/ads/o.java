/*
 * Stand-in for the Facebook audience network SDK (its obfuscated names as the app calls them),
 * which can't be had here. A native ad from the stand-in inventory (stubs.ads.AdInventory): a() loads it in the background, a(View) makes the view's taps its clicks, b() destroys it.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import stubs.ads.AdInventory;

public class o implements a_2 {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private d listener;
    private AdInventory.Entry entry;
    private View view;

    public o(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(d listener) {
        this.listener = listener;
    }

    /** Loads in the background, as over the network, and reports on the main thread. */
    public void a() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AdInventory.Entry found = AdInventory.next("fb", placementId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (found == null) {
                            listener.a(o.this, new c(1001, "No fill"));
                        } else {
                            entry = found;
                            listener.a(o.this);
                        }
                    }
                });
            }
        }, "FbNativeAd").start();
    }

    public void a(View view) {
        this.view = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.b(o.this);
                }
            }
        });
    }

    public void p() {
        if (view != null) {
            view.setOnClickListener(null);
            view = null;
        }
    }

    public void b() {
        listener = null;
        entry = null;
    }

    public String i() {
        return entry == null ? null : entry.id;
    }

    public String f() {
        return entry == null ? null : entry.name;
    }

    public String h() {
        return entry == null ? null : entry.callToAction;
    }

    public String g() {
        return entry == null ? null : entry.description;
    }

    public v d() {
        return entry == null ? null : new v(entry.icon);
    }

    public v e() {
        return entry == null ? null : new v(entry.image);
    }
}
