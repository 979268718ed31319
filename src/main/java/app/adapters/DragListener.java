/*
 * Drags a FrameLayout by changing its translation. A touch with action code 0 records where the
 * touch began. Each event with action code 2 adds the offset from that point to the target's
 * current translation.
 */
package app.adapters;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Ref;

public final class DragListener implements View.OnTouchListener {
  public final Ref.FloatRef startX;
  public final Ref.FloatRef startY;
  public final FrameLayout target;

  public DragListener(Ref.FloatRef startX, Ref.FloatRef startY, FrameLayout target) {
    this.startX = startX;
    this.startY = startY;
    this.target = target;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    if (event.getActionMasked() == 0) {
      this.startX.element = event.getX();
      this.startY.element = event.getY();
    } else if (event.getActionMasked() == 2) {
      // Example: with a start of (10, 20) and a move at (15, 18), the translation grows by (5,
      // -2). The start point is not updated on moves, so the next move adds its offset from that
      // same start again.
      float dX = event.getX() - this.startX.element;
      float newX = dX + this.target.getTranslationX();
      var targetView = this.target;
      targetView.setTranslationX(newX);
      targetView = this.target;
      float translationY = this.target.getTranslationY();
      float y = event.getY();
      translationY = y - this.startY.element + translationY;
      targetView.setTranslationY(translationY);
    }

    // Every event is consumed, including action codes other than 0 and 2, which change nothing.
    return true;
  }
}
