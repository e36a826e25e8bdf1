package com.mivavik.wifi.ui.signalenhance.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.arcapps.i.R;

/**
 * Signal enhance page shown while the process is running
 */

public class ProgressBusyView extends RelativeLayout {

    // List of text box information
    private String[] processNames;

    // Container for the rings
    private RelativeLayout container;

    // Center view the rings are drawn around
    private View           logoView;

    // Text box container
    IndicatorView    indicatorView;

    // Handler that repeats the ring animations
    Handler                handler = new Handler();

    // Notified when the process is done
    BusyListener busyListener;

    // A ring of small circles spread outward
    private Runnable       pulseTask = new PulseRunnable(this);

    // Circle spread around the outside edge of the ring
    private Runnable       waveTask  = new WaveRunnable(this);

    public ProgressBusyView(Context context) {
        super(context);
    }

    public ProgressBusyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBusyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Initialization View of the operation, such as container
     */
    private void initViews() {
        // One indicator cell is created per entry.
        processNames = getResources().getStringArray(R.array.signal_enhance_process);
        container = (RelativeLayout) findViewById(R.id.rlayout);
        logoView = findViewById(R.id.logo_done);
        indicatorView = (IndicatorView) findViewById(R.id.IndicatorView);
    }

    /**
     * Shows a ring of small circles spreading outward
     */
    final void showPulseRing() {
        // A new CircleView display ring
        CircleView pulseRing  = new CircleView(getContext());
        // Set the center position
        int        centerX    = (logoView.getLeft() + logoView.getRight()) / 2;
        // Uses the logo's laid-out bounds, so a layout pass must have run or the ring is centred
        // at 0,0.
        int        centerY    = (logoView.getTop() + logoView.getBottom()) / 2;
        pulseRing.setCenter(centerX, centerY);

        // The ring removes itself when its animation ends
        container.addView(pulseRing, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Set up animation to the circle view
        float   density            = getResources().getDisplayMetrics().density;
        // Scaled by density: at 2.0 the ring grows from 30 to 148px in one second while alpha
        // falls from 204 to 0.
        int     initialRadius      = (int) (density * 15);
        int     finalRadius        = (int) (density * 74);
        int     initialStrokeWidth = (int) (density * 3);
        int     finalStrokeWidth   = (int) (density * 6);
        int     initialAlpha       = 204;
        int     finalAlpha         = 0;
        int     duration           = 1000;
        pulseRing.animateRing(initialRadius, finalRadius, initialStrokeWidth, finalStrokeWidth, initialAlpha,
                finalAlpha, duration);
    }

    /**
     * Shows a ring of small circles propagating
     */
    final void showWaveRing() {
        CircleView       waveRing          = new CircleView(getContext());
        int              centerX           = (logoView.getLeft() + logoView.getRight()) / 2;
        int              centerY           = (logoView.getTop() + logoView.getBottom()) / 2;
        waveRing.setCenter(centerX, centerY);
        container.addView(waveRing, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        float density = getResources().getDisplayMetrics().density;
        // Starts at 74dp, where the pulse ring ends, and spreads to 180dp over two seconds.
        int   initialRadius      = (int) (density * 74);
        int   finalRadius        = (int) (density * 180);
        int   initialStrokeWidth = (int) (density * 2);
        int   finalStrokeWidth   = (int) (density * 2);
        int   initialAlpha       = 77;
        int   finalAlpha         = 0;
        int   duration           = 2000;
        waveRing.animateRing(initialRadius, finalRadius, initialStrokeWidth, finalStrokeWidth, initialAlpha,
                finalAlpha, duration);
    }

    /**
     * Clears old cells so a repeated run does not stack them. Steps are chained: step i starts at
     * the sum of earlier durations. Example: durations 1200 and 800 start steps at 0 and 1200 and
     * finish at 2000.
     */
    public void startProcess() {
        indicatorView.container.removeAllViews();
        indicatorView.addCells(processNames);

        int elapsedTime = 0;
        for (int i = 0; i < processNames.length; i++) {
            // Math.random() is in [0,1), so each step lasts 500 to 2999 ms.
            int duration = (int) (2500 * Math.random()) + 500;
            indicatorView.postDelayed(new ProcessStepRunnable(this, i, duration), elapsedTime);
            elapsedTime += duration;
        }

        // Fires at the total of all durations, when the last cell's done icon is due; with no
        // steps it fires at once.
        handler.postDelayed(new ProcessDoneRunnable(this), elapsedTime);
    }

    /**
     * Pulses repeat every 500ms and waves every 1500ms through handler; the first wave comes one
     * second in.
     */
    public void startPulses() {
        // A ring of small circles spread outward
        container.post(pulseTask);
        // Circle spread around the outside edge of the ring
        container.postDelayed(waveTask, 1000);
    }

    /**
     * Stop the display effect of 2 circular, point at the beginning to display, not to show new effects
     */
    public void stopPulses() {
        // First runs are posted on container and repeats on handler, so both queues are cleared.
        // Rings already on screen still finish and remove themselves.
        container.removeCallbacks(pulseTask);
        container.removeCallbacks(waveTask);
        handler.removeCallbacks(pulseTask);
        handler.removeCallbacks(waveTask);
    }

    /**
     * Set up reference to Listener
     */
    public void setBusyListener(BusyListener listener) {
        busyListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
