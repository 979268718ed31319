// Stand-in for the ads SDK's object wrapper (compile-only).
package app.filetree.wrappers;

public final class AdViewSource {
    public Object value;
}
