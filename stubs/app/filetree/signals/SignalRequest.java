// Stand-in for the ads SDK's signal cache request (compile-only).
package app.filetree.signals;

public final class SignalRequest {
    public SignalCache cache;
    public String key;
}
