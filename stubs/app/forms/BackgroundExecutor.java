// Stand-in for the consent SDK's background executor (compile-only).
package app.forms;

import java.util.concurrent.Executor;

public final class BackgroundExecutor {
    public Executor executor;
}
