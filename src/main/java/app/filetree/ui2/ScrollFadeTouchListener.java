/*
 * Touch handler chosen by mode. Modes 0 and 1 show a HorizontalScrollView at the theme alpha and
 * fade it out, ending in a ScrollHideTask that hides it. Any other mode treats view as an
 * OverlayStack and may pop its top overlay.
 */
package app.filetree.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import app.adapters.OverlayEntry;
import app.adapters.OverlayStack;

import java.util.ArrayList;

public final class ScrollFadeTouchListener implements View.OnTouchListener {
   public final int mode;
   public final Object view;

   public ScrollFadeTouchListener(int mode, Object view) {
      this.mode = mode;
      this.view = view;
   }

   @Override
   public final boolean onTouch(View touched, MotionEvent event) {
      switch(this.mode) {
      case 0:
         float alpha = ThemeColors.getAlpha();
         HorizontalScrollView scrollView = (HorizontalScrollView)this.view;
         scrollView.setAlpha(alpha);
         // Each touch resets the alpha and schedules the fade again: it waits 1500 ms, fades over
         // 1500 ms, then runs ScrollHideTask mode 1.
         scrollView.animate().setStartDelay(1500L).setDuration(1500L).alpha(0.0F).withEndAction(new ScrollHideTask(scrollView, 1));
         // Returning false leaves the touch unconsumed, so the scroll view still handles it.
         return false;
      case 1:
         float fadeAlpha = ThemeColors.getAlpha();
         HorizontalScrollView fadingView = (HorizontalScrollView)this.view;
         fadingView.setAlpha(fadeAlpha);
         // Same as mode 0, except the end action is ScrollHideTask mode 2.
         fadingView.animate().setStartDelay(1500L).setDuration(1500L).alpha(0.0F).withEndAction(new ScrollHideTask(fadingView, 2));
         return false;
      default:
         ArrayList overlays = OverlayStack.stack;
         OverlayEntry top = (OverlayEntry)(overlays.isEmpty() ? null : overlays.get(overlays.size() - 1));
         // The top overlay is popped only when it is marked dismissOnTouch and the masked action
         // is 0; true is returned either way, consuming every touch.
         if (top != null && top.dismissOnTouch && event.getActionMasked() == 0) {
            ((OverlayStack)this.view).popTopOverlay();
         }

         return true;
      }
   }
}
