// Compile-only stand-in for WorkManager's WorkRequest, used only by unreachable code in app/dialog/UiUtils.java (enqueue).
package app.work;

public class JobRequest {
}
