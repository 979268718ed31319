/*
 * Long-press handler that pushes an overlay onto the activity's dialog stack, chosen by mode. Mode
 * 0 casts target to FileTreeNode2, pushes a FileTreeMenuFactory for it and logs a
 * navbar_context_menu analytics event. Any other mode casts target to String and pushes an
 * ActionCallback built from it, so target's type must match the mode. Returning true consumes the
 * long press.
 */
package app.filetree.ui2;

import android.view.View;

import app.adapters.OverlayStack;
import com.rallalix.filetree.MainActivity;

public final class ItemLongClickListener implements View.OnLongClickListener {
   public final int mode;
   public final MainActivity activity;
   public final Object target;

   public ItemLongClickListener(MainActivity activity, Object target, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.target = target;
   }

   @Override
   public final boolean onLongClick(View view) {
      Object target = this.target;
      MainActivity activity = this.activity;
      switch(this.mode) {
      case 0:
         OverlayStack stack = activity.getDialogStack();
         FileTreeMenuFactory menu = new FileTreeMenuFactory((FileTreeNode2)target, 2);
         stack.pushOverlay(menu, null, true);
         Analytics.getFirebaseAnalytics().logEvent("navbar_context_menu", null);
         break;
      default:
         OverlayStack dialogStack = activity.getDialogStack();
         ActionCallback callback = new ActionCallback(2, (String)target);
         dialogStack.pushOverlay(callback, null, true);
      }

      return true;
   }
}
