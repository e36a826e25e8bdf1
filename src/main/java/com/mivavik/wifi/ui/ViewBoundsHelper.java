/*
 * Base class for drawing helpers tied to a View. Subclasses supply onDraw and may react to bounds
 * changes, while width and height come from the stored bounds rectangle.
 */
package com.mivavik.wifi.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public abstract class ViewBoundsHelper {
    protected View view;
    private Rect bounds = new Rect();

    public ViewBoundsHelper(View view) {
        this.view = view;
    }

    protected void onBoundsChanged() {
    }

    protected abstract void onDraw(Canvas canvas);

    /** Draws into canvas; onDraw restores the state saved here. */
    public void draw(Canvas canvas) {
        canvas.save();
        onDraw(canvas);
    }

    public void setBounds(int l, int t, int r, int b) {
        // setBounds(10, 20, 110, 70) gives a width of 100 and a height of 50; the hook runs only
        // after the rectangle is updated.
        bounds.set(l, t, r, b);
        onBoundsChanged();
    }

    public int getWidth(){
        return bounds.width();
    }

    public int getHeight(){
        return bounds.height();
    }
}
