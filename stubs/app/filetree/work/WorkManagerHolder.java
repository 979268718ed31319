// Compile-only stand-in for WorkManager's Logger, used only by unreachable code in DispatchTask (kind 11).
package app.filetree.work;

public final class WorkManagerHolder {
    public static final WorkManagerHolder instance = new WorkManagerHolder();

    public static WorkManagerHolder getInstance() {
        return instance;
    }

    public void debug(String tag, String message) {
    }
}
