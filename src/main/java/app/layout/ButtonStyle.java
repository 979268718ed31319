/*
 * Mirrors into a caller-supplied AtomicBoolean whether the IME insets can be controlled, updated
 * each time the controller reports a change in controllable insets.
 */
package app.layout;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records whether the keyboard is currently controllable through the insets controller.
 */
public final class ButtonStyle implements WindowInsetsController.OnControllableInsetsChangedListener {
  public final AtomicBoolean flag;

  public ButtonStyle(AtomicBoolean flag) {
    this.flag = flag;
  }

  @Override
  public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
    // typeMask carries every controllable type at once, so the flag is true exactly while the IME
    // bit is among them.
    this.flag.set((typeMask & WindowInsets.Type.ime()) != 0);
  }
}
