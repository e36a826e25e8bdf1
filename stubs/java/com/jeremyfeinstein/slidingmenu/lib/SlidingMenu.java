// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no registry
// serves: a left menu that lies behind the activity's content, which slides right to show it.
// Only the members the app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private boolean fadeEnabled;
    private float fadeDegree;
    private boolean menuShowing;
    private OnOpenListener openListener;
    private OnCloseListener closeListener;
    private float downX;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        behind.setVisibility(View.INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getContext().getResources().getDimensionPixelSize(resId);
    }

    public void setFadeEnabled(boolean enabled) {
        this.fadeEnabled = enabled;
    }

    public void setFadeDegree(float degree) {
        this.fadeDegree = degree;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        this.openListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    /** The menu fills the width less the behind offset. */
    public void setMenu(View menu) {
        behind.removeAllViews();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mode == LEFT) {
            lp.rightMargin = behindOffset;
        } else {
            lp.leftMargin = behindOffset;
        }
        behind.addView(menu, lp);
    }

    public void setContent(View content) {
        above.removeAllViews();
        above.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * SLIDING_CONTENT moves the view given to setContentView into the sliding part and puts the
     * menu in its place under android.R.id.content.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        if (slideStyle == SLIDING_WINDOW) {
            contentParent = (ViewGroup) activity.getWindow().getDecorView();
        }
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setContent(content);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        if (menuShowing) {
            return;
        }
        menuShowing = true;
        behind.setVisibility(View.VISIBLE);
        behind.setAlpha(1f);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        float distance = width - behindOffset;
        above.setTranslationX(mode == LEFT ? distance : -distance);
        if (openListener != null) {
            openListener.onOpen();
        }
    }

    public void showContent() {
        if (!menuShowing) {
            return;
        }
        menuShowing = false;
        above.setTranslationX(0);
        behind.setAlpha(fadeEnabled ? 1f - fadeDegree : 1f);
        behind.setVisibility(View.INVISIBLE);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * While the menu shows, a tap on the visible strip of content closes it; with
     * TOUCHMODE_FULLSCREEN a swipe across the content opens or closes it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (menuShowing && ev.getX() >= above.getLeft() + above.getTranslationX()) {
            return true;
        }
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                    && Math.abs(ev.getX() - downX) > getWidth() / 4f) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (menuShowing && (Math.abs(dx) < 10 || (mode == LEFT ? dx < 0 : dx > 0))) {
                showContent();
            } else if (!menuShowing && (mode == LEFT ? dx > 0 : dx < 0)) {
                showMenu();
            }
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return true;
    }
}
