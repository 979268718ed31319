// Compile-only stand-in for WorkManager's WorkSpec, used only by unreachable code in DispatchTask (kind 11).
package app.filetree.workmodel;

public final class WorkEntry {
    public String id;
}
