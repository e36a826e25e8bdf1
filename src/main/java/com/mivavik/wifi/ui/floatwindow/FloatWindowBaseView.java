/*
 * Draggable floating window: touch events become window-manager position updates. A down event
 * records the grab point inside the view and on screen, each move repositions the window through
 * updatePosition, and up hands control to the subclass's onRelease. Layout params must be supplied
 * with setFloatWindowParams, and moves apply only while the view is attached.
 */
package com.mivavik.wifi.ui.floatwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.DimenUtils;

public abstract class FloatWindowBaseView extends FrameLayout {
    /**
     * Toggled by the attach and detach callbacks; updatePosition ignores moves while it is false.
     */
    boolean attached;
    public Context context;
    /**
     * Screen coordinates of the down event; here and in rawY, Y has the status bar height
     * subtracted.
     */
    public float downRawX;
    public float downRawY;
    private WindowManager.LayoutParams layoutParams;
    public float rawX;
    public float rawY;
    public int screenHeight;
    public int screenWidth;
    private int statusBarHeight;
    public float touchOffsetX;
    public float touchOffsetY;

    public abstract void onInit();

    public abstract void onMove();

    public abstract void onRelease();

    /**
     * Keeps the grabbed point under the finger: with touchOffsetX 30 and screenX 500, layout x
     * becomes 470. Y always comes from rawY.
     */
    public void updatePosition(float screenX) {
        if (this.layoutParams != null && this.attached) {
            this.layoutParams.x = (int) (screenX - this.touchOffsetX);
            this.layoutParams.y = (int) (this.rawY - this.touchOffsetY);
            WindowManager windowManager = (WindowManager) WMApplication.getInstance().getSystemService("window");
            try {
                windowManager.updateViewLayout(this, this.layoutParams);
            } catch (Throwable e) {
            }
        }
    }

    // Moves the window to whichever screen edge is closer
    public void snapToEdge() {
        // Adding touchOffsetX back cancels its subtraction in updatePosition, so x becomes exactly
        // screenWidth or 0; with width 1080, x 700 is 380 away from the right edge, under 540, so
        // the window goes right.
        if (Math.abs(this.layoutParams.x - this.screenWidth) < this.screenWidth / 2) {
            updatePosition(((float) this.screenWidth) + this.touchOffsetX);
        } else {
            updatePosition(this.touchOffsetX);
        }
    }

    public FloatWindowBaseView(Context context) {
        super(context);
        this.context = context;
        this.screenWidth = DimenUtils.getScreenWidth(context);
        this.screenHeight = DimenUtils.getScreenHeight(context);
        this.statusBarHeight = FloatWindowUtils.getStatusBarHeight(context);
        this.attached = false;
        // Runs inside the superclass constructor, before any subclass field initializers, so
        // onInit must not rely on them.
        onInit();
    }

    public WindowManager.LayoutParams getFloatWindowParams() {
        return this.layoutParams;
    }

    public void setFloatWindowParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
    }

    @Override
    protected void onAttachedToWindow() {
        TrigLog.logStep();
        super.onAttachedToWindow();
        this.attached = true;
        TrigLog.logExit();
    }

    @Override
    protected void onDetachedFromWindow() {
        TrigLog.logStep();
        super.onDetachedFromWindow();
        this.attached = false;
        TrigLog.logExit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TrigLog.logDebug("FloatWindowBaseView", "onTouchEvent:" + event.getAction());
        // Action codes 0, 1 and 2 are the MotionEvent down, up and move actions.
        switch (event.getAction()) {
            case 0:
                this.touchOffsetX = event.getX();
                this.touchOffsetY = event.getY();
                this.downRawX = event.getRawX();
                this.downRawY = event.getRawY() - ((float) this.statusBarHeight);
                this.rawX = event.getRawX();
                this.rawY = event.getRawY() - ((float) this.statusBarHeight);
                break;
            case 1:
                onRelease();
                break;
            case 2:
                // Called before rawX and rawY change, so it still sees the previous position.
                onMove();
                this.rawX = event.getRawX();
                this.rawY = event.getRawY() - ((float) this.statusBarHeight);
                updatePosition(this.rawX);
                break;
        }
        return true;
    }
}
