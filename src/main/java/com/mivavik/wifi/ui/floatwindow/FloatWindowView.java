/*
 * Drives a draggable floating window that docks at the left or right screen edge and shows a state
 * icon with tips, exception text and traffic speeds beside it. Mirrored left and right layouts
 * hold the same widgets, and every text or visibility setter writes both sides; only the side
 * matching the dock position is shown, and a separate move layout replaces both during a drag.
 * Touch handling runs onMove, then onRelease: a drag past touchSlop sets isMoving, and a release
 * either counts as a click or starts edgeAnimator, whose end listener calls onMoveEnd to redisplay
 * the docked side. The show and refresh methods store currentInfo and, unless a drag is running,
 * update the widgets and post messages 1000 and 1002 to messageHandler. onInit must run first,
 * since it binds every view and creates the handler.
 */
package com.mivavik.wifi.ui.floatwindow;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.utils.DimenUtils;
import com.mivavik.wifi.wificonsole.SpeedChangeListener;
import com.mivavik.wifi.wificonsole.WifiSecurityCheckManager;
import com.arcapps.i.R;

public class FloatWindowView extends FloatWindowBaseView implements SpeedChangeListener {
    /**
     * Read from the root layout's declared layout params in onInit; static, so the last
     * initialised instance sets the value for all of them.
     */
    public static int viewWidth;
    public static int viewHeight;
    /**
     * Delay in ms before message 1002 is posted after a click or a forced tip: 5000 when
     * connected, otherwise 2000. Static and shared by every instance.
     */
    public static int messageDelay = 2000;
    /**
     * Static flag shared by all instances; when false, a release without a drag goes to
     * listener.onPerformClick, and a click shows the exception row.
     */
    public static boolean isWifiNormal = true;
    FloatWindowListener listener;
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    private FrameLayout moveLayout;
    /**
     * Last info passed to showMessage, showExceptionMessage, refreshExceptionMessage or
     * showStateMessage; onMoveEnd, handleClick and handleTouchUp act on it.
     */
    FloatWindowInfo currentInfo;
    private TextView leftMessageText;
    private TextView rightMessageText;
    private TextView rightExceptionText;
    private TextView leftExceptionText;
    private ImageView rightStateImage;
    private ImageView leftStateImage;
    private ImageView moveImage;
    private TextView leftDownloadText;
    private TextView leftUploadText;
    private TextView rightDownloadText;
    private TextView rightUploadText;
    private LinearLayout rightNetrafficContainer;
    private LinearLayout leftNetrafficContainer;
    private RelativeLayout leftMessageContainer;
    private RelativeLayout rightMessageContainer;
    private FrameLayout leftStateContainer;
    private FrameLayout rightStateContainer;
    private View rootView;
    private View rootLayout;
    /**
     * Threshold compared with differences of the raw touch coordinates: onMove starts a drag above
     * it, and handleTouchUp counts a click only below it on both axes.
     */
    private int touchSlop = 30;
    /**
     * True from the first move past touchSlop until onMoveEnd; while it is set, the show methods
     * only store currentInfo and leave the widgets alone.
     */
    private boolean isMoving;
    /**
     * Cleared by onInit and when a drag starts; when true and no drag is running, a release goes
     * to listener.onPerformClick instead of the local click handling.
     */
    boolean isTouchCancelled;
    private FloatWindowHandler messageHandler;
    private ObjectAnimator rightTipAnimator;
    private ObjectAnimator leftTipAnimator;
    private ValueAnimator edgeAnimator;
    private ObjectAnimator hideRightAnimator;
    private ObjectAnimator hideLeftAnimator;
    /**
     * Dock side chosen by animateToEdge; onMoveEnd uses it to pick which layout to show and which
     * message to slide in.
     */
    boolean isLeft = false;
    /**
     * Set by MoveEndAnimatorListener for the length of edgeAnimator; while true, onTouchEvent
     * consumes every event and handleClick does nothing.
     */
    boolean isAnimating = false;

    public FloatWindowView(Context context) {
        super(context);
    }

    /**
     * The margins are written back through setLayoutParams so the container is laid out again with
     * them.
     */
    private void setLeftStateMargins(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.leftStateContainer.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        this.leftStateContainer.setLayoutParams(layoutParams);
    }

    /**
     * Passes the string for the state to UbcEvents.reportEvent011301; any state other than the
     * four listed leaves text empty, so the event is reported with an empty string.
     */
    private void showStatusToast(FloatWindowState state) {
        String text = "";
        switch (state) {
            case STATUS_WIFI_CLOSED:
                text = getResources().getString(R.string.mtj_float_window_click_wifi_closed);
                break;
            case STATUS_WIFI_CONNECT_FAILED:
                text = getResources().getString(R.string.mtj_float_window_click_wifi_connect_fail);
                break;
            case STATUS_WIFI_CONNECT_SUCCESS:
                text = getResources().getString(R.string.mtj_float_window_click_wifi_connect_success);
                break;
            case STATUS_HOTPSOT:
                text = getResources().getString(R.string.mtj_float_window_click_wifi_connect_hotspot);
                break;
        }
        UbcEvents.reportEvent011301(text);
    }

    /**
     * Called through NetrafficUpdateTask and writes the same pair to both sides, so whichever
     * layout is visible shows the current speeds. Each view is null-checked, so a call before
     * onInit has bound them changes nothing.
     */
    void setNetrafficText(String upload, String download) {
        if (this.rightUploadText != null) {
            this.rightUploadText.setText(upload);
        }
        if (this.rightDownloadText != null) {
            this.rightDownloadText.setText(download);
        }
        if (this.leftUploadText != null) {
            this.leftUploadText.setText(upload);
        }
        if (this.leftDownloadText != null) {
            this.leftDownloadText.setText(download);
        }
    }

    /**
     * Slides the whole right layout along X over the given duration. Showing runs from
     * messageWidth to 0, so a 200 px message moves in from x 200. Hiding runs from the layout's
     * left to left plus the message width plus the positive offset dimension.
     * RightTipAnimatorListener receives isVisible for the end of the slide.
     */
    void animateRightMessage(boolean isVisible, long durtion) {
        float fromX;
        float toX;
        // A GONE container is made visible before its width is read and the slide runs.
        if (this.rightMessageContainer.getVisibility() == View.GONE) {
            this.rightMessageContainer.setVisibility(View.VISIBLE);
        }
        int rightLayoutWidth = FloatWindowUtils.getViewWidth(this.rightLayout);
        TrigLog.logDebug("FloatWindowView", "mRightLayout->>getMeasuredWidth:" + rightLayoutWidth);
        int messageWidth = FloatWindowUtils.getViewWidth(this.rightMessageContainer);
        TrigLog.logDebug("FloatWindowView", "mRightMessageTextView->>getMeasuredWidth:" + messageWidth);
        if (isVisible) {
            fromX = (float) messageWidth;
            toX = 0.0F;
            TrigLog.logDebug("FloatWindowView", "show right tip->>fromX:" + fromX + "  toX:" + toX + "  isVisible:" + isVisible);
        } else {
            fromX = (float) this.rightLayout.getLeft();
            toX = (float) this.rightLayout.getLeft() + (float) messageWidth + getResources().getDimension(R.dimen.float_window_offset_positive);
            TrigLog.logDebug("FloatWindowView", "hide right tip->>fromX:" + fromX + "  toX:" + toX + "  isVisible:" + isVisible);
        }

        TrigLog.logDebug("FloatWindowView", "setRightContentTextViewVisibility getRight():" + this.rightLayout.getRight() + ";getWidth:" + messageWidth);
        this.rightTipAnimator = ObjectAnimator.ofFloat(this.rightLayout, View.X, new float[]{fromX, toX});
        this.rightTipAnimator.addListener(new RightTipAnimatorListener(this, isVisible));
        this.rightTipAnimator.setDuration(durtion);
        this.rightTipAnimator.start();
    }

    /**
     * enable picks the expanded backgrounds, and more picks the moretext variant among them; with
     * enable false both sides get the plain state background and more is ignored.
     */
    void setStateBackground(boolean enable, boolean more) {
        if (enable) {
            if (more) {
                this.leftStateContainer.setBackgroundResource(R.mipmap.float_window_state_expand_moretext_left_background);
                this.rightStateContainer.setBackgroundResource(R.mipmap.float_window_state_expand_moretext_right_background);
            } else {
                this.leftStateContainer.setBackgroundResource(R.mipmap.float_window_state_expand_text_left_background);
                this.rightStateContainer.setBackgroundResource(R.mipmap.float_window_state_expand_text_right_background);
            }
        } else {
            this.leftStateContainer.setBackgroundResource(R.mipmap.float_window_state_background);
            this.rightStateContainer.setBackgroundResource(R.mipmap.float_window_state_background);
        }
    }

    /**
     * Right-side counterpart of setLeftStateMargins; applyStateOffset and resetPosition both go
     * through it.
     */
    private void setRightStateMargins(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.rightStateContainer.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        this.rightStateContainer.setLayoutParams(layoutParams);
    }

    /**
     * Mirror of animateRightMessage on the left layout, but X runs through negative values:
     * showing goes from minus the message width to 0, and hiding from 0 to minus the width minus
     * the positive offset. For example, width 180 and an offset of 10 give 0 to -190. Here the
     * container is made visible unconditionally.
     */
    final void animateLeftMessage(boolean isVisible, long duration) {
        float fromX;
        float toX;
        this.leftMessageContainer.setVisibility(View.VISIBLE);
        int mLeftMsgTextWidth = FloatWindowUtils.getViewWidth(this.leftMessageContainer);
        TrigLog.logDebug("FloatWindowView", "mLeftMessageTextView->>getMeasuredWidth:" + mLeftMsgTextWidth);
        if (isVisible) {
            fromX = (float) (-mLeftMsgTextWidth);
            toX = 0.0F;
            TrigLog.logDebug("FloatWindowView", "show left tip->>fromX:" + fromX + "  toX:" + toX + "  isVisible:" + isVisible);
        } else {
            fromX = 0.0F;
            toX = (float) (-mLeftMsgTextWidth) - DimenUtils.getDimension(WMApplication.getInstance(), R.dimen.float_window_offset_positive);
            TrigLog.logDebug("FloatWindowView", "hide left tip->>fromX:" + fromX + "  toX:" + toX + "  isVisible:" + isVisible);
        }

        this.leftTipAnimator = ObjectAnimator.ofFloat(this.leftLayout, View.X, new float[]{fromX, toX});
        this.leftTipAnimator.setDuration(duration);
        this.leftTipAnimator.addListener(new LeftTipAnimatorListener(this, isVisible));
        this.leftTipAnimator.start();
    }

    /**
     * Status code 1003 from WifiSecurityCheckManager selects the gray upload and download icons on
     * both sides; any other status restores the normal ones. handleClick calls this just before it
     * shows the traffic row.
     */
    private void updateNetrafficIcons() {
        if (WifiSecurityCheckManager.getInstance().getCurrentStatus() == 1003) {
            this.leftUploadText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_header_tx_gray,0,0,0);
            this.rightUploadText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_header_tx_gray,0,0,0);
            this.rightDownloadText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_header_rx_gray,0,0,0);
            this.leftDownloadText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_header_rx_gray,0,0,0);
        } else {
            this.rightUploadText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_header_tx_normal,0,0,0);
            this.leftUploadText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_header_tx_normal,0,0,0);
            this.rightDownloadText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_header_rx_normal,0,0,0);
            this.leftDownloadText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_header_rx_normal,0,0,0);
        }
    }

    /**
     * Cancels pending 1000 and 1002 messages before the click is handed to the listener, so
     * neither is delivered afterwards.
     */
    private void removeHideMessages() {
        this.messageHandler.removeMessages(1000);
        this.messageHandler.removeMessages(1002);
    }

    /**
     * Runs from MoveEndAnimatorListener once edgeAnimator finishes and isAnimating is cleared. It
     * hides the move layout and shows only the side given by isLeft, at X 0. When currentInfo has
     * an exceptionState, that side's message slides in over 500 ms with the moretext background.
     * Otherwise the message is hidden and the plain background with the state offset is used.
     */
    final void onMoveEnd() {
        TrigLog.logDebug("FloatWindowView", "handleMoveEndEvent");
        this.isMoving = false;
        this.moveLayout.setVisibility(View.GONE);
        if (this.isLeft) {
            this.rightLayout.setVisibility(View.GONE);
            this.leftLayout.setVisibility(View.VISIBLE);
            this.leftLayout.setX(0.0F);
        } else {
            this.leftLayout.setVisibility(View.GONE);
            this.rightLayout.setVisibility(View.VISIBLE);
            this.rightLayout.setX(0.0F);
        }

        snapToEdge();
        if (this.currentInfo.exceptionState != null) {
            if (this.isLeft) {
                this.animateLeftMessage(true, 500L);
            } else {
                this.animateRightMessage(true, 500L);
            }

            this.setStateBackground(true, true);
        } else {
            if (this.isLeft) {
                this.leftMessageContainer.setVisibility(View.GONE);
            } else {
                this.rightMessageContainer.setVisibility(View.GONE);
            }

            this.setStateBackground(false, false);
            this.applyStateOffset();
        }

        this.snapToEdge();
    }

    // Returns true when the touch travelled beyond the slop, i.e. the window should settle at an edge.
    private boolean handleTouchUp() {
        // This local holds the result and shadows the isMoving field, which the condition below
        // still reads through this.
        boolean isMoving = false;
        TrigLog.logDebug("FloatWindowView", "ignoreTouchUpEvent-->> mScreenWidth:" + screenWidth + ";mDownInScreenX:" + downRawX + ";mLastInScreenX:" + rawX);
        // Evaluates as (not cancelled and WiFi normal) or already dragging, because && binds
        // tighter than ||; a drag therefore always reaches the click-or-settle test below,
        // whatever the flags.
        if (!this.isTouchCancelled && isWifiNormal || this.isMoving) {
            // Within the slop on both axes, with no drag started, is a click. Otherwise the window
            // settles at an edge.
            if (!this.isMoving && Math.abs(downRawX - rawX) < (float) this.touchSlop && Math.abs(downRawY - rawY) < (float) this.touchSlop) {
                // Reached only with both distances under touchSlop. A distance of exactly
                // touchSlop neither starts a drag in onMove nor counts as a click here, so the
                // window settles at an edge without any drag having started.
                this.handleClick();
            } else {
                isMoving = true;
            }
        } else {
            // Reached when the touch was cancelled or WiFi is not normal, and no drag ran: pending
            // messages are dropped and currentInfo goes to the listener.
            this.removeHideMessages();
            this.listener.onPerformClick(this.currentInfo);
        }

        return isMoving;
    }

    /**
     * Ignored during a drag or while edgeAnimator runs. Rebuilds the expanded tip from
     * currentInfo: the normal tip text, the traffic row only when connected, and the exception row
     * only when isWifiNormal is false. It then sends 1000 at once and 1002 after messageDelay,
     * cancelling an earlier pending 1002 first so the delay restarts.
     */
    private void handleClick() {
        TrigLog.logDebug("FloatWindowView", "handleClickEvent-->>begin  mParams.x" + this.getFloatWindowParams().x + ";mScreenWidth:" + screenWidth);
        if (!this.isMoving && !this.isAnimating) {
            if (this.moveLayout.getVisibility() == View.VISIBLE) {
                this.moveLayout.setVisibility(View.GONE);
            }

            this.snapToEdge();
            this.setMessageViewText(this.currentInfo.normalTip);
            if (this.currentInfo.wifiState == FloatWindowState.STATUS_WIFI_CONNECT_SUCCESS) {
                // Connected clicks wait 5000 ms before 1002 instead of 2000.
                messageDelay = 5000;
                this.updateNetrafficIcons();
                this.setNetrafficViewVisible(true);
            } else {
                messageDelay = 2000;
                this.setNetrafficViewVisible(false);
            }

            if (isWifiNormal) {
                this.setExceptionViewVisible(false);
            } else {
                this.setExceptionViewVisible(true);
            }

            // The plain expanded background is used only when the window is not connected and WiFi
            // is normal, which is the case with neither a traffic row nor an exception row; any
            // extra row gets the moretext variants.
            if (this.currentInfo.wifiState != FloatWindowState.STATUS_WIFI_CONNECT_SUCCESS && isWifiNormal) {
                this.setStateBackground(true, false);
                this.setMessageContainerBackground(false);
            } else {
                this.setStateBackground(true, true);
                this.setMessageContainerBackground(true);
            }

            this.messageHandler.removeMessages(1002);
            this.messageHandler.sendEmptyMessage(1000);
            this.messageHandler.sendEmptyMessageDelayed(1002, (long) messageDelay);
            TrigLog.logDebug("FloatWindowView", "handleClickEvent-->>end mParams.x" + this.getFloatWindowParams().x + ";mScreenWidth:" + screenWidth);

            this.showStatusToast(this.currentInfo.wifiState);
        }
    }

    /**
     * ObjectAnimator.end jumps to the final X and fires the end listeners, so the tip listeners
     * still see an end event before the drag hides both layouts.
     */
    private void stopTipAnimators() {
        if (this.rightTipAnimator != null && this.rightTipAnimator.isRunning()) {
            TrigLog.logDebug("FloatWindowView", "stopTranslationAnimator-->>right");
            this.rightTipAnimator.end();
        }

        if (this.leftTipAnimator != null && this.leftTipAnimator.isRunning()) {
            this.leftTipAnimator.end();
            TrigLog.logDebug("FloatWindowView", "stopTranslationAnimator-->>left");
        }

    }

    /**
     * Slides the right layout right by its own measured width over 200 ms, and
     * HideRightLayoutListener then calls listener.onDismiss. For example, a 300 px layout with
     * left 0 moves X from 0 to 300.
     */
    final void hideRightLayout() {
        this.rightMessageContainer.setVisibility(View.VISIBLE);
        int mRightLayoutWidth = FloatWindowUtils.getViewWidth(this.rightLayout);
        TrigLog.logDebug("FloatWindowView", "mRightLayout->>getMeasuredWidth:" + mRightLayoutWidth);
        float fromX = (float) this.rightLayout.getLeft();
        float toX = (float) mRightLayoutWidth + (float) this.rightLayout.getLeft();
        TrigLog.logDebug("FloatWindowView", "hide right layout->>fromX:" + fromX + "  toX:" + toX);
        this.hideRightAnimator = ObjectAnimator.ofFloat(this.rightLayout, View.X, new float[]{fromX, toX});
        this.hideRightAnimator.addListener(new HideRightLayoutListener(this));
        this.hideRightAnimator.setDuration(200L);
        this.hideRightAnimator.start();
    }

    /**
     * Left counterpart of hideRightLayout: X always starts at 0 and ends at minus the layout's
     * width, then HideLeftLayoutListener calls listener.onDismiss.
     */
    final void hideLeftLayout() {
        this.leftMessageContainer.setVisibility(View.VISIBLE);
        int mLeftLayoutWidth = FloatWindowUtils.getViewWidth(this.leftLayout);
        TrigLog.logDebug("FloatWindowView", "mLeftContainer->>getMeasuredWidth:" + mLeftLayoutWidth);
        float fromX = 0.0F;
        float toX = -(float) mLeftLayoutWidth;
        TrigLog.logDebug("FloatWindowView", "hide left layout->>fromX:" + fromX + "  toX:" + toX);
        this.hideLeftAnimator = ObjectAnimator.ofFloat(this.leftLayout, View.X, new float[]{fromX, toX});
        this.hideLeftAnimator.setDuration(200L);
        this.hideLeftAnimator.addListener(new HideLeftLayoutListener(this));
        this.hideLeftAnimator.start();
    }

    // Pulls the state icon towards the screen edge the window is docked at.
    private void applyStateOffset() {
        // moveX is the distance from the right screen edge. With screenWidth 1080, x 1000 gives
        // 80, which is under 540, so the right container gets the negative-offset right margin; x
        // 0 gives 1080, so the left container gets it. Integer division floors odd widths, so 1081
        // / 2 is 540.
        int moveX = (int) Math.abs(getFloatWindowParams().x - screenWidth);

        if (moveX < screenWidth / 2) {
            setRightStateMargins(0,0,(int)DimenUtils.getDimension(WMApplication.getInstance(),R.dimen.float_window_offset_negative),0);
        } else {
            setLeftStateMargins((int)DimenUtils.getDimension(WMApplication.getInstance(),R.dimen.float_window_offset_negative),0,0,0);
        }
    }

    /**
     * Uses the same side test as applyStateOffset and zeroes only that side's margins, undoing its
     * offset; the other side keeps its current margins.
     */
    final void resetPosition() {
        int moveX = (int) Math.abs(getFloatWindowParams().x - screenWidth);

        if (moveX < screenWidth / 2) {
            this.setRightStateMargins(0, 0, 0, 0);
        } else {
            this.setLeftStateMargins(0, 0, 0, 0);
        }

    }

    /**
     * Hides both sides together, so no message shows after a state update, whichever side is
     * docked.
     */
    private void hideMessageLayouts() {
        this.leftMessageContainer.setVisibility(View.GONE);
        this.rightMessageContainer.setVisibility(View.GONE);
    }

    private void setExceptionTextView(String message) {
        this.rightExceptionText.setText(message);
        this.leftExceptionText.setText(message);
    }

    /**
     * Red for the two security exceptions and yellow for the two signal ones; any other state
     * leaves both texts in their previous color.
     */
    private void setExceptionTextViewColor(FloatWindowState state) {
        switch (state) {
            case EXCEPTION_WIFI_SECURITY_PING_FAILED:
            case EXCEPTION_WIFI_SECURITY_UNUSE_CHECK:
                this.leftExceptionText.setTextColor(this.getResources().getColor(R.color.float_window_exception_textcolor_red));
                this.rightExceptionText.setTextColor(this.getResources().getColor(R.color.float_window_exception_textcolor_red));
                break;
            case EXCEPTION_WIFI_SINGAL_FALL:
            case EXCEPTION_WIFI_SINGAL_BELOW_THRESHOLD:
                this.leftExceptionText.setTextColor(this.getResources().getColor(R.color.float_window_exception_textcolor_yellow));
                this.rightExceptionText.setTextColor(this.getResources().getColor(R.color.float_window_exception_textcolor_yellow));
                break;
        }
    }

    private void setExceptionViewVisible(boolean isVisible) {
        if (isVisible) {
            this.rightExceptionText.setVisibility(View.VISIBLE);
            this.leftExceptionText.setVisibility(View.VISIBLE);
        } else {
            this.rightExceptionText.setVisibility(View.GONE);
            this.leftExceptionText.setVisibility(View.GONE);
        }
    }

    /**
     * true gives both containers the more_text background used with a traffic or exception row,
     * and false gives the plain one.
     */
    private void setMessageContainerBackground(boolean isVisble) {
        if (isVisble) {
            this.leftMessageContainer.setBackgroundResource(R.mipmap.float_window_more_text_background);
            this.rightMessageContainer.setBackgroundResource(R.mipmap.float_window_more_text_background);
        } else {
            this.leftMessageContainer.setBackgroundResource(R.mipmap.float_window_text_background);
            this.rightMessageContainer.setBackgroundResource(R.mipmap.float_window_text_background);
        }
    }

    /**
     * Null or empty text leaves both message views unchanged, so they keep the previous tip.
     */
    private void setMessageViewText(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (this.leftMessageText != null) {
                this.leftMessageText.setText(msg);
            }
            if (this.rightMessageText != null) {
                this.rightMessageText.setText(msg);
            }
        }

    }

    private void setNetrafficViewVisible(boolean isVisible) {
        if (isVisible) {
            this.rightNetrafficContainer.setVisibility(View.VISIBLE);
            this.leftNetrafficContainer.setVisibility(View.VISIBLE);
        } else {
            this.rightNetrafficContainer.setVisibility(View.GONE);
            this.leftNetrafficContainer.setVisibility(View.GONE);
        }
    }

    /**
     * One image resource feeds both side icons and the drag image, so the icon is the same while
     * dragging.
     */
    final void setStateImageView(int res) {
        this.rightStateImage.setImageResource(res);
        this.leftStateImage.setImageResource(res);
        this.moveImage.setImageResource(res);
    }

    /**
     * Must run before every other method here, since they all dereference the views bound below
     * and messageHandler. Child views are looked up inside their own side layout, so each side
     * keeps its own copy of the same widgets.
     */
    @Override
    public void onInit() {
        TrigLog.logDebug("FloatWindowView", "initUI");
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.float_window, this);
        this.rootLayout = this.rootView.findViewById(R.id.float_window_layout);
        this.leftLayout = this.rootView.findViewById(R.id.float_window_left_layout);
        this.rightLayout = this.rootView.findViewById(R.id.float_window_right_layout);
        this.moveLayout = this.rootView.findViewById(R.id.float_window_move_layout);
        this.leftStateImage = this.leftLayout.findViewById(R.id.left_state);
        this.rightStateImage = this.rightLayout.findViewById(R.id.right_state);
        this.moveImage = this.moveLayout.findViewById(R.id.float_window_move_image);
        this.leftMessageText = this.leftLayout.findViewById(R.id.left_message);
        this.rightMessageText = this.rightLayout.findViewById(R.id.right_message);
        this.leftExceptionText = this.leftLayout.findViewById(R.id.left_exception_message);
        this.rightExceptionText = this.rightLayout.findViewById(R.id.right_exception_message);
        this.leftNetrafficContainer = this.leftLayout.findViewById(R.id.left_netraffic_container);
        this.rightNetrafficContainer = this.rightLayout.findViewById(R.id.right_netraffic_container);
        this.rightDownloadText = this.rightLayout.findViewById(R.id.right_netraffic_download);
        this.rightUploadText = this.rightLayout.findViewById(R.id.right_netraffic_upload);
        this.leftDownloadText = this.leftLayout.findViewById(R.id.left_netraffic_download);
        this.leftUploadText = this.leftLayout.findViewById(R.id.left_netraffic_upload);
        this.leftMessageContainer = this.leftLayout.findViewById(R.id.left_message_container);
        this.rightMessageContainer = this.rightLayout.findViewById(R.id.right_message_container);
        this.leftStateContainer = this.leftLayout.findViewById(R.id.left_state_container);
        this.rightStateContainer = this.rightLayout.findViewById(R.id.right_state_container);
        // These static sizes come from the root layout's declared layout params, not from a
        // measured size.
        viewWidth = this.rootLayout.getLayoutParams().width;
        viewHeight = this.rootLayout.getLayoutParams().height;
        this.isMoving = false;
        this.isTouchCancelled = false;
        this.isAnimating = false;
        this.messageHandler = new FloatWindowHandler(this);
        this.setExceptionViewVisible(false);
        this.setNetrafficViewVisible(false);
        this.setStateBackground(false, false);
        // The window starts collapsed: both message containers GONE, both rows hidden and the
        // plain state background.
        this.rightMessageContainer.setVisibility(View.GONE);
        this.leftMessageContainer.setVisibility(View.GONE);
    }

    /**
     * The task takes upload before download, matching its constructor, so the arguments cross over
     * here. The text update is deferred through WMApplication.post instead of touching the views
     * inside the callback.
     */
    @Override
    public void onSpeedChanged(long downloadSpeed, long uploadSpeed) {
        WMApplication.getInstance().post(new NetrafficUpdateTask(this, uploadSpeed, downloadSpeed));
    }

    /**
     * Null info is ignored. Otherwise currentInfo is always replaced, but the widgets change only
     * for a non-empty forceTip outside a drag: plain background, no rows and the forced text, then
     * 1000 at once and 1002 after messageDelay plus 200, which is 2200 ms.
     */
    public void showMessage(FloatWindowInfo info) {
        if (info != null) {
            TrigLog.logDebug("FloatWindowView", "showMessageView-->>info:" + info);
            this.currentInfo = info;
            if (!this.isMoving && !TextUtils.isEmpty(info.forceTip)) {
                this.setStateImageView(info.wifiState.getResId());
                this.setExceptionViewVisible(false);
                this.setNetrafficViewVisible(false);
                this.setMessageContainerBackground(false);
                this.setMessageViewText(info.forceTip);
                this.setStateBackground(true, false);
                messageDelay = 2000;
                this.messageHandler.removeMessages(1002);
                this.messageHandler.sendEmptyMessage(1000);
                this.messageHandler.sendEmptyMessageDelayed(1002, (long) (messageDelay + 200));
            }
        }
    }

    /**
     * Called for each move, but only the first one past touchSlop on either axis, strictly
     * greater, starts the drag. That move ends any running tip slides, drops a pending 1002 and
     * swaps both side layouts for the move layout until onMoveEnd.
     */
    @Override
    public void onMove() {
        if (!this.isMoving && (Math.abs(downRawX - rawX) > (float) this.touchSlop || Math.abs(downRawY - rawY) > (float) this.touchSlop)) {
            TrigLog.logDebug("FloatWindowView", "handleTouchMoveEvent");
            this.isMoving = true;
            this.isTouchCancelled = false;
            this.stopTipAnimators();
            this.messageHandler.removeMessages(1002);
            this.rightLayout.setVisibility(View.GONE);
            this.leftLayout.setVisibility(View.GONE);
            this.moveLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs info with both wifiState and exceptionState set. During a drag only currentInfo
     * changes, and onMoveEnd later slides the message in. Otherwise it fills the exception row,
     * its color and the exception icon, then sends 1000, cancelling a pending 1002 without posting
     * a new one.
     */
    public void showExceptionMessage(FloatWindowInfo info) {
        if (info != null && info.wifiState != null && info.exceptionState != null) {
            TrigLog.logDebug("FloatWindowView", "showExceptionMessageView-->>info:" + info);
            this.currentInfo = info;

            if (!this.isMoving) {
                this.setNetrafficViewVisible(false);
                this.setExceptionViewVisible(true);
                this.setMessageContainerBackground(true);
                this.setStateBackground(true, true);
                this.setMessageViewText(info.normalTip);
                this.setExceptionTextView(info.exceptionMessage);
                this.setExceptionTextViewColor(info.exceptionState);
                this.setStateImageView(info.exceptionState.getResId());
                this.messageHandler.removeMessages(1002);
                this.messageHandler.sendEmptyMessage(1000);
            }
        }
    }

    /**
     * Settles at an edge only when handleTouchUp reports a drag or an out-of-slop release, and
     * skips that while a previous edgeAnimator is still running.
     */
    @Override
    public void onRelease() {
        if (this.handleTouchUp()) {
            if (this.edgeAnimator == null || !this.edgeAnimator.isRunning()) {
                this.animateToEdge();
            }
        }

    }

    /**
     * Same null checks as showExceptionMessage, but it redraws nothing itself: outside a drag it
     * replaces any delayed 1002 with one sent at once.
     */
    public void refreshExceptionMessage(FloatWindowInfo info) {
        if (info != null && info.wifiState != null && info.exceptionState != null) {
            this.currentInfo = info;
            if (!this.isMoving) {
                this.messageHandler.removeMessages(1002);
                this.messageHandler.sendEmptyMessage(1002);
            }

        }
    }

    /**
     * Collapsed state view: messages hidden, the state icon taken from wifiState, and the plain
     * background with the state offset. normalTip is written into the text views for the next
     * expansion, and messageDelay is reset to 2000.
     */
    public void showStateMessage(FloatWindowInfo info) {
        if (info != null) {
            TrigLog.logDebug("FloatWindowView", "showStateView-->>info:" + info);
            this.currentInfo = info;
            if (!this.isMoving) {
                messageDelay = 2000;
                this.hideMessageLayouts();
                this.setStateImageView(info.wifiState.getResId());
                this.setMessageViewText(info.normalTip);
                this.setStateBackground(false, false);
                this.applyStateOffset();
            }
        }
    }

    /**
     * Picks the shown side from the window's x alone, so x below half the screen width shows the
     * left layout. Does nothing when getFloatWindowParams returns null.
     */
    public void updateSideVisibility() {
        if (this.getFloatWindowParams() != null) {
            if (this.getFloatWindowParams().x < screenWidth / 2) {
                this.rightLayout.setVisibility(View.GONE);
                this.leftLayout.setVisibility(View.VISIBLE);
            } else {
                this.leftLayout.setVisibility(View.GONE);
                this.rightLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Targets the nearer edge from the release point and overwrites rawX with it, so later reads
     * see the edge. With screenWidth 1080, rawX 300 animates from 300 to 0 with isLeft true, and
     * rawX 700 animates from 700 to 1080. Frames reach updatePosition through
     * EdgeAnimatorUpdateListener, and MoveEndAnimatorListener toggles isAnimating and calls
     * onMoveEnd.
     */
    public void animateToEdge() {
        float fromX = rawX;
        if (rawX < screenWidth / 2) {
            rawX = 0.0F;
            isLeft = true;
        } else {
            rawX = (float) screenWidth;
            isLeft = false;
        }

        TrigLog.logDebug("FloatWindowView", "execTouchMoveEventEndAnimator-->>fromX:" + fromX + "  toX:" + rawX);
        this.edgeAnimator = ValueAnimator.ofFloat(new float[]{fromX, rawX});
        this.edgeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.edgeAnimator.setDuration(200L);
        this.edgeAnimator.addUpdateListener(new EdgeAnimatorUpdateListener(this));
        this.edgeAnimator.addListener(new MoveEndAnimatorListener(this));
        this.edgeAnimator.start();
    }

    /**
     * While the edge animation runs, every event is consumed here, so the base class sees no
     * touches until it ends.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TrigLog.logDebug("FloatWindowView", "onTouchEvent:" + event.getAction());
        return this.isAnimating ? true : super.onTouchEvent(event);
    }

    /**
     * Null is ignored, and the previous listener is kept.
     */
    public void setFloatWindowViewListener(FloatWindowListener floatWindowListener) {
        if (floatWindowListener != null) {
            this.listener = floatWindowListener;
        }

    }
}
