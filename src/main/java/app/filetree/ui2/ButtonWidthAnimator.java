/*
 * Drives an ImageButton's width from a ValueAnimator: each frame sets the layout width to a share
 * of 48 times Dimens.scale, shrinking toward zero when mode is 0 and growing from zero otherwise.
 */
package app.filetree.ui2;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.ImageButton;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonWidthAnimator implements ValueAnimator.AnimatorUpdateListener {
  // 0 collapses the button, anything else expands it.
  public final int mode;
  public final ImageButton button;
  public ButtonWidthAnimator(ImageButton imageButton, int mode){
    this.mode=mode;
    button=imageButton;
  }
  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator){
    switch (mode) {
      case 0: {
        Intrinsics.checkNotNullParameter(valueAnimator, "it");
        ViewGroup.LayoutParams layoutParams=button.getLayoutParams();
        float fraction=1-valueAnimator.getAnimatedFraction();
        // With Dimens.scale 2 and fraction 0.25 this gives (int)(96*0.75)=72, and the default
        // branch gives 24; the cast truncates toward zero.
        layoutParams.width=(int)(48.0f*Dimens.scale*fraction);
        // Changing the LayoutParams in place does not lay the view out again by itself.
        button.requestLayout();
        return;
      }
      default: {
        Intrinsics.checkNotNullParameter(valueAnimator, "it");
        ViewGroup.LayoutParams layoutParams=button.getLayoutParams();
        float fraction=valueAnimator.getAnimatedFraction();
        layoutParams.width=(int)(48.0f*Dimens.scale*fraction);
        button.requestLayout();
        return;
      }
    }
  }
}
