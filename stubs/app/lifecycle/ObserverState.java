// Compile-only stand-in for a lifecycle-bound observer's state as merged in (started between ON_START and ON_STOP), used only by unreachable code in LifecycleCallback (kinds other than 0).
package app.lifecycle;

public class ObserverState {
    public boolean started;
}
