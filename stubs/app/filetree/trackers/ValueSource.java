// Compile-only stand-in for WorkManager's ConstraintTracker state, used only by unreachable code in DispatchTask (kind 13).
package app.filetree.trackers;

public final class ValueSource {
    public Object currentState;
}
