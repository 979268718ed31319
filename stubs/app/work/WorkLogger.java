// Compile-only stand-in for WorkManager's Logger, used only by unreachable code in app/dialog/UiUtils.java (enqueue).
package app.work;

public class WorkLogger {
    public static WorkLogger get() {
        return new WorkLogger();
    }

    public void warning(String tag, String message, Throwable[] throwables) {
    }
}
