package com.mivavik.wifi.ui.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mivavik.wifi.toolbox.debug.TrigLog;

/**
 * Tracks the right-side tip animation. isTouchCancelled (the tip is fully out, so a tap opens the
 * target) is false while the animation runs and becomes true only when a showing animation ends.
 * Each start and end logs the window x position and screen width.
 */
class RightTipAnimatorListener extends AnimatorListenerAdapter {
    final FloatWindowView floatWindowView;
   final boolean visible;

   RightTipAnimatorListener(FloatWindowView view, boolean visible) {
      this.floatWindowView = view;
      this.visible = visible;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      if(this.visible) {
         this.floatWindowView.isTouchCancelled = true;
      }

      if(!this.visible) {
         // After hiding, the icon goes back to the image for the current state before the view
         // state is refreshed.
         this.floatWindowView.setStateImageView(this.floatWindowView.currentInfo.wifiState.getResId());
         this.floatWindowView.setStateBackground(false, false);
      }

      TrigLog.logDebug("FloatWindowView", "setRightContentTextViewVisibility-->>end  mParams.x" + this.floatWindowView.getFloatWindowParams().x + ";mScreenWidth:" + this.floatWindowView.screenWidth);
   }

   @Override
   public void onAnimationStart(Animator animation) {
      super.onAnimationStart(animation);
      this.floatWindowView.isTouchCancelled = false;
      TrigLog.logDebug("FloatWindowView", "setRightContentTextViewVisibility-->>begin  mParams.x" + this.floatWindowView.getFloatWindowParams().x + ";mScreenWidth:" + this.floatWindowView.screenWidth);
   }
}
