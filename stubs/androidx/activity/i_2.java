// Compile-only stand-in for androidx.activity's FullyDrawnReporter, used only by unreachable code in app/layout/TaskRunnable.java (kind 6).
package androidx.activity;

public class i_2 {
    public static void b(i_2 reporter) {
    }
}
