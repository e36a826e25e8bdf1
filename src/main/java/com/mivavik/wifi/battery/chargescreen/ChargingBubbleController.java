package com.mivavik.wifi.battery.chargescreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.arcapps.i.R;
import com.mivavik.wifi.battery.view.ChargingBubbleView;

/**
 * Rises the charging bubbles in rounds of four staggered animations: the start of the first
 * schedules the second, the second the third and fourth, and the fourth's start begins the next
 * round one bubble further on. Each bubble is placed at random within the charged part of the
 * battery before it rises. stop() ends the rounds.
 */
class ChargingBubbleController {
    private static final long BUBBLE_DURATION = 1600;
    private static final long STAGGER = 400;

    private final ChargingBubbleView bubbleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int batteryLevel;
    boolean stopped = true;
    Animator bubbleAnimator1;
    Animator bubbleAnimator2;
    Animator bubbleAnimator3;
    Animator bubbleAnimator4;

    ChargingBubbleController(View root) {
        bubbleView = (ChargingBubbleView) root.findViewById(R.id.csp_bubble_view);
    }

    void setBatteryLevel(int level) {
        batteryLevel = level;
        bubbleView.setBatteryLevel(level);
    }

    /** Starts the rounds unless they are running already. */
    void start() {
        if (stopped) {
            stopped = false;
            startBubble1(0);
        }
    }

    void stop() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        for (Animator animator : new Animator[]{bubbleAnimator1, bubbleAnimator2, bubbleAnimator3, bubbleAnimator4}) {
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    /** One bubble grows and fades out, placed as it starts. */
    private Animator bubble(int round, int offset) {
        final int index = (round + offset) % 8;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(bubbleView, bubbleView.scaleFieldName(index), 0.2f, 1.0f),
                ObjectAnimator.ofFloat(bubbleView, bubbleView.alphaFieldName(index), 0.8f, 0.0f));
        set.setDuration(BUBBLE_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                place(index);
            }
        });
        return set;
    }

    /** Puts bubble index at a random point of the charged part of the battery. */
    private void place(int index) {
        try {
            bubbleView.findCoordinateSetter(index).invoke(bubbleView,
                    (float) (Math.random() * bubbleView.getWidth() * batteryLevel / 100),
                    (float) (Math.random() * bubbleView.getHeight()));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    void startBubble1(int round) {
        if (stopped) {
            return;
        }
        bubbleAnimator1 = bubble(round, 0);
        bubbleAnimator1.addListener(new AnimStartListenerI(this, round));
        handler.postDelayed(new AnimStartTaskF(this), round == 0 ? 0 : STAGGER);
    }

    void startBubble2(int round) {
        bubbleAnimator2 = bubble(round, 2);
        bubbleAnimator2.addListener(new AnimStartListenerG(this, round));
        handler.postDelayed(new AnimStartTaskG(this), STAGGER);
    }

    void startBubble4(int round) {
        bubbleAnimator3 = bubble(round, 4);
        bubbleAnimator4 = bubble(round, 6);
        bubbleAnimator4.addListener(new AnimAdvanceListenerH(this, round));
        handler.postDelayed(new AnimStartTaskH(this), STAGGER);
        handler.postDelayed(new AnimStartTaskI(this), 2 * STAGGER);
    }
}
