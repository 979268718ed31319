// Stand-in for the ads SDK's query signals (compile-only).
package app.filetree.signals;

public final class SignalParams {
    public Object params;
    public Object signals;
    public String response;
}
