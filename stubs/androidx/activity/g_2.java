// Compile-only stand-in for androidx.activity's ReportFullyDrawnExecutor, used only by unreachable code in app/layout/TaskRunnable.java (kind 5).
package androidx.activity;

public class g_2 {
    public Runnable p;
}
