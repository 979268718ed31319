package app.layout;

import android.view.Window;

/**
 * Window calls added in API 29. Callers check the SDK level first.
 */
public abstract class Api29WindowHelper {
  // Edge to edge: no scrim is drawn behind the bars; the app colours them itself.
  public static void setupWindow(Window window) {
    window.setNavigationBarContrastEnforced(false);
  }

  public static void setupWindowCutout(Window window) {
    window.setStatusBarContrastEnforced(false);
  }
}
