// Compile-only stand-in for Lifecycle.Event, used only by unreachable code in app/layout/TaskRunnable.java (kind 8).
package androidx.lifecycle;

public enum l_2 {
    ON_PAUSE,
    ON_STOP
}
