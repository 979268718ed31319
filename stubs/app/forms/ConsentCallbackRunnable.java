// Stand-in for the consent SDK's success delivery (compile-only): does nothing.
package app.forms;

public final class ConsentCallbackRunnable implements Runnable {
    public ConsentCallbackRunnable(Object client, Object listener, Object result, int kind) {
    }

    @Override
    public void run() {
    }
}
