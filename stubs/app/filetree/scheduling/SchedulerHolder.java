// Compile-only stand-in for WorkManager's GreedyScheduler, used only by unreachable code in DispatchTask (kind 11).
package app.filetree.scheduling;

import app.filetree.workmodel.WorkEntry;

public final class SchedulerHolder {
    public static final String TAG = "GreedyScheduler";

    public final Scheduler scheduler = new Scheduler();

    public static final class Scheduler {
        public void schedule(WorkEntry[] workSpecs) {
        }
    }
}
