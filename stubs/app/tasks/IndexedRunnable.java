// Stand-in for the ads SDK's event-posting runnable (UiUtils.postAdEvent, dead); compile-only, does nothing.
package app.tasks;

public final class IndexedRunnable implements Runnable {
    public IndexedRunnable(Object source, String action, Object[] pairs, int kind) {
    }

    @Override
    public void run() {
    }
}
