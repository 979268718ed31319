/*
 * Static one-line wrappers around the platform WindowInsets, WindowInsetsAnimation and
 * WindowInsetsController APIs. Each method only constructs an object or forwards to the matching
 * platform call.
 */
package app.layout;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
        WindowInsetsAnimation.Bounds bounds;
        bounds = new WindowInsetsAnimation.Bounds(lower, upper);
        return bounds;
    }

    public static WindowInsetsAnimation createAnimation(int i, Interpolator interpolator, long j) {
        WindowInsetsAnimation windowInsetsAnimation;
        windowInsetsAnimation = new WindowInsetsAnimation(i, interpolator, j);
        return windowInsetsAnimation;
    }

    public static void applyInset(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    /**
     * The mask 8 limits the change to the light-status-bars appearance flag, leaving other
     * appearance flags untouched. Passing 0 clears it, and setLightStatusBars passes 8 to set it.
     */
    public static void clearLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 8);
    }

    public static void noOp() {
    }

    public static void setLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(8, 8);
    }
}
