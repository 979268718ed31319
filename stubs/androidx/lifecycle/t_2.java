// Compile-only stand-in for LifecycleRegistry, used only by unreachable code in app/layout/TaskRunnable.java (kind 8).
package androidx.lifecycle;

public class t_2 {
    public void d(l_2 event) {
    }
}
