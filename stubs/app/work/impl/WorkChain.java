// Compile-only stand-in for WorkManager's WorkContinuationImpl, used only by unreachable code in app/dialog/UiUtils.java (enqueue).
package app.work.impl;

import java.util.ArrayList;
import java.util.List;

public class WorkChain {
    public static final String TAG = "WorkContinuationImpl";
    public boolean enqueued;
    public final List workIds = new ArrayList();

    public WorkChain(WorkScheduler scheduler, List requests) {
    }
}
