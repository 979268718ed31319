// Stand-in for the ads SDK's query-signal cache (compile-only): always disabled.
package app.filetree.signals;

public final class SignalCache {
    public final CacheStore store = new CacheStore();

    public boolean isDisabled() {
        return true;
    }

    public static String encode(String value) {
        return value;
    }
}
