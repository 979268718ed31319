// Compile-only stand-in for WorkManager's constraint-tracker listener, used only by unreachable code in DispatchTask (kind 13).
package app.filetree.constraints;

public final class ResultCallback {
    public Object currentValue;
    public Object listener;

    public void notifyListener(Object listener, Object value) {
    }
}
