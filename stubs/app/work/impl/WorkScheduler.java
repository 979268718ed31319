// Compile-only stand-in for WorkManager's WorkManagerImpl (a subclass of the WorkManager type that UiUtils holds), used only by unreachable code in app/dialog/UiUtils.java (enqueue).
package app.work.impl;

import java.util.concurrent.Executor;

public abstract class WorkScheduler extends app.dialog.UiUtils {
    public Executor taskExecutor;
}
