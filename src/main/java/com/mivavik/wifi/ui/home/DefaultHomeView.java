/*
 * Home panel shown while Wi-Fi is off, with a button to turn it on. updateState makes the panel
 * visible and brings it to the front, then showData picks between the idle view and the opening
 * state. updateItem stops any running animation and hides the panel. The button's listener calls
 * handleClick, which switches to the opening state only when the enable request returns true.
 * clear, load, release and setViewController do nothing, and isReady always returns false.
 */
package com.mivavik.wifi.ui.home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.wificonsole.AutoSleepController;
import com.arcapps.i.R;

public class DefaultHomeView extends RelativeLayout implements HomeViewContract {
    private TextView defaultButton;
    private TextView defaultText;
    private ImageView defaultIcon;
    private AnimationDrawable openingAnimation;

    public DefaultHomeView(Context context) {
        super(context);
    }

    public DefaultHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from onFinishInflate, so these ids must exist in the inflated layout before any other
     * method touches the fields.
     */
    private void initViews() {
        this.defaultButton = (TextView)this.findViewById(R.id.home_default_button);
        this.defaultText = (TextView)this.findViewById(R.id.home_default_text);
        this.defaultIcon = (ImageView)this.findViewById(R.id.home_default_icon);
        this.defaultButton.setOnClickListener(new DefaultHomeViewClickListener(this));
    }

    /** The "turn on Wi-Fi" button: asks for Wi-Fi and shows the opening state if accepted. */
    final void handleClick() {
        if (AutoSleepController.setWifiEnabled(true)) {
            showOpeningState();
        }
    }

    /**
     * The animation drawable is loaded once and reused. It is attached and started only when it is
     * not already running, so repeated calls from the click and from showData do not restart it.
     * The button becomes INVISIBLE (4), which keeps its layout space.
     */
    final void showOpeningState() {
        if(this.openingAnimation == null) {
            this.openingAnimation = (AnimationDrawable)this.getResources().getDrawable(R.drawable.wifi_singal_enhance_big);
        }

        if(!this.openingAnimation.isRunning()) {
            this.defaultIcon.setBackground(this.openingAnimation);
            this.openingAnimation.run();
        }

        this.defaultButton.setVisibility(4);
        this.defaultText.setText(R.string.home_wifi_opening);
        UbcEvents.reportAction();
    }

    @Override
    public void clear() {




    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void load() {




    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initViews();
    }

    @Override
    public void release() {




    }

    @Override
    public void setViewController(HomeViewController controller) {




    }

    @Override
    public void showData(boolean animate, Object data) {
        // A negative state is replaced by the live state from AutoSleepController. For example, -1
        // with a live state of 3 leads to showOpeningState.
        int state = ((ViewState)data).state;
        if(state < 0) {
            state = AutoSleepController.getWifiState();
        }

        // 3 and 2: Wi-Fi enabled or being enabled
        if(state == 3 || state == 2) {
            this.showOpeningState();
        } else {
            // Idle view: the button is visible again (0) and the static icon replaces any
            // animation background.
            this.defaultButton.setVisibility(0);
            this.defaultText.setText(R.string.home_wifi_not_open);
            this.defaultIcon.setBackgroundResource(R.mipmap.home_default_icon);
        }

    }

    @Override
    public void updateItem(boolean animate, Object data) {
        // Stopping the animation before hiding keeps it from running on an invisible panel; the
        // drawable is kept for reuse.
        if(this.openingAnimation != null && this.openingAnimation.isRunning()) {
            this.openingAnimation.stop();
        }

        this.setVisibility(4);
    }

    @Override
    public void updateState(boolean animate, Object data) {
        this.setVisibility(0);
        this.bringToFront();
        this.showData(animate, data);
    }
}
