// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library): a header that
// appears when the wrapped view, scrolled to its top, is pulled down; released past the
// threshold it starts a refresh and tells the OnRefreshListener. Only the members the app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ILoadingLayout {
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public enum State { RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING }

    static final int END_SHOW_MS = 600;

    protected final T refreshableView;
    private final LinearLayout header;
    private final ImageView headerImage;
    private final TextView headerText;
    private final int threshold;
    private CharSequence pullLabel = "", refreshingLabel = "", releaseLabel = "", endLabel = "";
    private Drawable loadingDrawable, endDrawable;
    private OnRefreshListener<T> refreshListener;
    private State state = State.RESET;
    private float downY;
    private boolean dragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerImage = new ImageView(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        header.addView(headerImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(headerText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its first row at the top. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return this;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /** Starts a refresh as a completed pull would. */
    public final void setRefreshing() {
        setHeaderHeight(threshold);
        state = State.REFRESHING;
        showHeader(refreshingLabel, loadingDrawable);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /** Shows the end text and image briefly, then hides the header. */
    public final void onRefreshComplete() {
        if (state == State.RESET) {
            return;
        }
        state = State.RESET;
        showHeader(endLabel, endDrawable != null ? endDrawable : loadingDrawable);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == State.RESET) {
                    setHeaderHeight(0);
                }
            }
        }, END_SHOW_MS);
    }

    @Override
    public void setPullLabel(CharSequence label) {
        pullLabel = label;
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
    }

    @Override
    public void setRefreshEndLabel(CharSequence label) {
        endLabel = label;
    }

    @Override
    public void setPullDrawable(Drawable loading, Drawable end) {
        if (loading != null) {
            loadingDrawable = loading;
        }
        if (end != null) {
            endDrawable = end;
        }
    }

    private void showHeader(CharSequence text, Drawable image) {
        headerText.setText(text);
        headerImage.setImageDrawable(image);
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == State.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > 8 && isReadyForPull()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state == State.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE: {
                int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
                setHeaderHeight(pulled);
                if (pulled >= threshold) {
                    state = State.RELEASE_TO_REFRESH;
                    showHeader(releaseLabel, loadingDrawable);
                } else {
                    state = State.PULL_TO_REFRESH;
                    showHeader(pullLabel, loadingDrawable);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == State.RELEASE_TO_REFRESH) {
                    setRefreshing();
                } else {
                    state = State.RESET;
                    setHeaderHeight(0);
                }
                return true;
            default:
                return true;
        }
    }
}
