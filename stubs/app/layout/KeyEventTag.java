// Compile-only stand-in for androidx.core's ViewCompat.UnhandledKeyEventManager, used only by unreachable code in app/dialog/UiUtils.java (dispatchUnhandledKeyEvent).
package app.layout;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class KeyEventTag {
    public WeakHashMap trackedViews;
    public SparseArray keyViews;
    public WeakReference lastEvent;
}
