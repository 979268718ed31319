// Stand-in for the ads SDK's ObjectWrapper.unwrap (compile-only).
package app.filetree.wrappers;

public final class AdViewFactory {
    public static Object unwrap(AdViewSource source) {
        return source.value;
    }
}
