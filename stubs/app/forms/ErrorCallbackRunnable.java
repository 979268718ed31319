// Stand-in for the consent SDK's failure delivery (compile-only): does nothing.
package app.forms;

public final class ErrorCallbackRunnable implements Runnable {
    public ErrorCallbackRunnable(Object listener, ConsentException error, int kind) {
    }

    @Override
    public void run() {
    }
}
