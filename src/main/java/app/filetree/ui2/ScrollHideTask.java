/*
 * Runnable run after a scroll view fade or scroll step. Modes 0, 3 and 5 call fullScroll(66) on
 * the view; modes 1, 2, 4 and any other mode call setVisibility(8).
 */
package app.filetree.ui2;

import android.widget.HorizontalScrollView;

public final class ScrollHideTask implements Runnable {
   public final int mode;
   public final HorizontalScrollView view;

   public ScrollHideTask(HorizontalScrollView view, int mode) {
      this.mode = mode;
      this.view = view;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         this.view.fullScroll(66);
         break;
      case 1:
         this.view.setVisibility(8);
         break;
      case 2:
         this.view.setVisibility(8);
         break;
      case 3:
         this.view.fullScroll(66);
         break;
      case 4:
         this.view.setVisibility(8);
         break;
      case 5:
         this.view.fullScroll(66);
         break;
      default:
         this.view.setVisibility(8);
      }

   }
}
