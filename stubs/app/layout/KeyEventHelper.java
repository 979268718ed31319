// Compile-only stand-in for androidx.core's ViewCompat unhandled-key-event helpers, used only by unreachable code in app/dialog/UiUtils.java (dispatchKeyEventCompat, dispatchUnhandledKeyEvent).
package app.layout;

import android.view.KeyEvent;
import android.view.View;

import java.util.WeakHashMap;

public final class KeyEventHelper {
    public static WeakHashMap viewMap;

    public static boolean dispatchPendingKeyEvent(View view, KeyEvent event) {
        return false;
    }
}
