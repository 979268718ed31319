// Stand-in for the consent SDK's client (compile-only apart from q): makes no network call.
package app.forms;

public final class ConsentClient {
    public Object application;
    public Object requestFactory;
    public Object responseParser;
    public Object consentStore;
    public Object formHolder;
    public Object backgroundExecutor;
    public Object mainHandler;
    /** Executor for the consent-info update task. */
    public final N1.A_2 q = new N1.A_2();

    public Object fetchResponse(Object request) throws ConsentException {
        throw new ConsentException(1, "No network in this build");
    }
}
