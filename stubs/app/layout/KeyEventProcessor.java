// Compile-only stand-in for androidx.core's KeyEventDispatcher.Component, used only by unreachable code in app/dialog/UiUtils.java (dispatchKeyEventCompat).
package app.layout;

import android.view.KeyEvent;

public interface KeyEventProcessor {
    boolean dispatch(KeyEvent event);
}
