/*
 * Forwards every touch event to a gesture detector and clears the target view's pressed state when
 * a gesture ends.
 */
package app.filetree.ui2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final FileItemView target;
    public final GestureDetector gestureDetector;

    public GestureTouchListener(FileItemView target, GestureDetector gestureDetector) {
        this.target = target;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Both UP and CANCEL end the pressed state. The event still reaches the detector
            // afterwards, and the detector's result becomes the return value.
            target.setPressed(false);
        }
        return gestureDetector.onTouchEvent(event);
    }
}
