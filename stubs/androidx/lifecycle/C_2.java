// Compile-only stand-in for lifecycle-process's ProcessLifecycleOwner, used only by unreachable code in app/layout/TaskRunnable.java (kind 8).
package androidx.lifecycle;

public class C_2 {
    public int o;
    public int p;
    public boolean q;
    public boolean r;
    public LifecycleRegistry t;
}
