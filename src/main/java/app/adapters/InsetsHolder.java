package app.adapters;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Follows the keyboard's slide: while it is up, the panel is moved up just enough that its bottom
 * edge stays above the keyboard, and back down as it goes.
 */
public final class InsetsHolder extends WindowInsetsAnimationCompat.Callback {
  public final View view;

  public InsetsHolder(View view) {
    super(DISPATCH_MODE_STOP);
    this.view = view;
  }

  @Override
  public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
    Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
    View parent = (View) this.view.getParent();
    if (parent == null) {
      return insets;
    }
    int[] location = new int[2];
    parent.getLocationInWindow(location);
    int keyboardTop = this.view.getRootView().getHeight() - ime.bottom;
    int bottom = location[1] + this.view.getBottom();
    this.view.setTranslationY(Math.min(0, keyboardTop - bottom));
    return insets;
  }
}
