// Compile-only stand-in for WorkManager's EnqueueRunnable, used only by unreachable code in app/dialog/UiUtils.java (enqueue).
package app.work.utils;

import app.work.impl.WorkChain;

public class EnqueueTask implements Runnable {
    public EnqueueTask(WorkChain chain) {
    }

    @Override
    public void run() {
    }
}
