// Compile-only stand-in for core's TraceCompat holder, used only by unreachable code in app/layout/TaskRunnable.java (kind 7).
package x;

public class f {
    public static int a;
}
