package com.mivavik.wifi.ui.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.FloatWindowRegistry;
import com.mivavik.wifi.wificonsole.WifiController;
import com.mivavik.wifi.wificonsole.WifiSecurityCheckManager;
import com.mivavik.wifi.wificonsole.WifiSignalManager;

/**
 * Header of the home list (root of activity_home_wifilist_header): the current AP with its signal
 * level, a pulsing signal while it connects, the live up/down speed, and the
 * security/signal/speed strip below.
 */
public class WifiListViewHeader extends LinearLayout {
    /** Steps of the header animations, reported by its animator listeners. */
    static final int STEP_REFRESH = 5;
    static final int STEP_DONE_END = 6;
    static final int STEP_CONNECTING_END = 7;

    int signalLevel;
    ImageView signalImage;
    TextView uploadSpeedText;
    TextView downloadSpeedText;
    private TextView nameText;
    private TextView stateText;
    private View container;
    private WifiListViewHeaderFunction function;

    private AccessPoint currentAp;
    private boolean connecting;
    private boolean animating;
    private ObjectAnimator connectingAnimator;

    private final WifiHeaderSignalListener signalListener = new WifiHeaderSignalListener(this);
    private final HeaderStateListener securityListener = new HeaderStateListener(this);
    private final WifiListViewHeaderSpeedListener speedListener = new WifiListViewHeaderSpeedListener(this);

    public WifiListViewHeader(Context context) {
        super(context);
    }

    public WifiListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        signalImage = (ImageView) findViewById(R.id.wifi_list_header_signal);
        nameText = (TextView) findViewById(R.id.wifi_list_header_wifi_name);
        stateText = (TextView) findViewById(R.id.wifi_list_header_state);
        uploadSpeedText = (TextView) findViewById(R.id.wifi_list_header_upload);
        downloadSpeedText = (TextView) findViewById(R.id.wifi_list_header_download);
        container = findViewById(R.id.wifi_list_header_container);
        function = (WifiListViewHeaderFunction) findViewById(R.id.wifi_list_header_function);
        signalLevel = WifiSignalManager.getInstance().getSimpleLevel();
        updateViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WifiSignalManager.getInstance().registerListener(signalListener);
        WifiSecurityCheckManager.getInstance().addSecurityCheckListener(securityListener);
        FloatWindowRegistry.getInstance().addListener(speedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WifiSignalManager.getInstance().unRegisterListener(signalListener);
        WifiSecurityCheckManager.getInstance().removeSecurityCheckListener(securityListener);
        FloatWindowRegistry.getInstance().removeListener(speedListener);
        stopConnecting();
    }

    /** Taps on the AP part are dropped while it animates; the strip gets the listener as it is. */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        View.OnClickListener guard = new WifiHeaderClickGuard(this, listener);
        container.setOnClickListener(guard);
        nameText.setOnClickListener(guard);
        function.setOnClickListener(listener);
    }

    boolean isAnimating() {
        return animating;
    }

    public void bind(AccessPoint ap, boolean animate) {
        currentAp = ap;
        connecting = ap != null && ap.isConnecting();
        if (!connecting) {
            stopConnecting();
        }
        updateViews();
    }

    /** Shows ap as the one being connected, with the signal pulsing until refresh sees it connected. */
    public void showConnecting(AccessPoint ap, boolean animate) {
        currentAp = ap;
        connecting = ap != null;
        updateViews();
        if (connecting && animate && connectingAnimator == null) {
            connectingAnimator = ObjectAnimator.ofFloat(signalImage, "alpha", 1f, 0.2f);
            connectingAnimator.setDuration(600);
            connectingAnimator.setRepeatMode(ValueAnimator.REVERSE);
            connectingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            connectingAnimator.addListener(new WifiHeaderAnimationCancelListener(this));
            connectingAnimator.start();
        }
    }

    /**
     * Re-reads the current AP. A connect that has finished ends the pulse with a short pop, after
     * which the texts are redrawn; updateDetail also re-reads the security state.
     */
    public void refresh(boolean updateDetail) {
        AccessPoint ap = WifiController.getInstance().getCurrentAp();
        boolean wasConnecting = connecting;
        currentAp = ap;
        connecting = ap != null && ap.isConnecting();
        if (wasConnecting && !connecting) {
            stopConnecting();
            if (ap != null) {
                playConnectedAnimation();
            }
        }
        updateViews();
        if (updateDetail) {
            refreshSecurityState();
        }
    }

    /** Re-applies the header's images and texts, e.g. after the operation materials changed. */
    public void reloadMaterials() {
        signalImage.setImageResource(R.drawable.wifi_signal_level);
        signalImage.setImageLevel(signalLevel);
        updateViews();
    }

    void refreshSecurityState() {
        if (currentAp == null || connecting) {
            return;
        }
        int status = WifiSecurityCheckManager.getInstance().getCurrentStatus();
        if (status == 1003) {
            stateText.setText(R.string.home_header_state_no_internet);
        } else if (status == 1005) {
            stateText.setText(R.string.home_header_state_unencrypted);
        } else {
            stateText.setText(R.string.home_header_state_connected);
        }
    }

    private void playConnectedAnimation() {
        animating = true;
        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(ObjectAnimator.ofFloat(signalImage, "scaleX", 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(signalImage, "scaleY", 1f, 1.3f, 1f));
        pop.setDuration(400);
        pop.addListener(new WifiHeaderAnimationListener(this));
        pop.addListener(new WifiHeaderAnimationEndListener(this));
        pop.start();
    }

    private void stopConnecting() {
        if (connectingAnimator != null) {
            Animator animator = connectingAnimator;
            connectingAnimator = null;
            animator.cancel();
        }
    }

    void onAnimationStep(int step) {
        switch (step) {
            case STEP_REFRESH:
                updateViews();
                break;
            case STEP_DONE_END:
                animating = false;
                break;
            case STEP_CONNECTING_END:
                signalImage.setAlpha(1f);
                break;
            default:
                break;
        }
    }

    private void updateViews() {
        signalImage.setImageLevel(signalLevel);
        if (currentAp == null || currentAp.info == null) {
            nameText.setText(R.string.home_header_not_connected);
            stateText.setText("");
            uploadSpeedText.setVisibility(View.GONE);
            downloadSpeedText.setVisibility(View.GONE);
            return;
        }
        nameText.setText(currentAp.info.ssid);
        uploadSpeedText.setVisibility(View.VISIBLE);
        downloadSpeedText.setVisibility(View.VISIBLE);
        if (connecting) {
            stateText.setText(R.string.home_header_state_connecting);
        } else {
            stateText.setText(R.string.home_header_state_connected);
            refreshSecurityState();
        }
    }
}
