// Stand-in for the Privacy Sandbox ads library (ads-adservices) Topics API: its direct executor (compile-only): runs each task at once.
package app.concurrent;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    public TaskExecutor(int kind) {
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
