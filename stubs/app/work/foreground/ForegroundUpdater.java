// Stand-in for WorkManager's WorkForegroundUpdater (work-runtime came only with the ads SDK and is not available; compile-only).
package app.work.foreground;

import app.work.model.ForegroundSpec;

public final class ForegroundUpdater {
    public final States workStates = new States();
    public final Processor processor = new Processor();

    public static final class States {
        public int getState(String id) {
            return 0;
        }
    }

    public static final class Processor {
        public void startForeground(String id, ForegroundSpec info) {
        }
    }
}
