// Stand-in for a consent SDK provider (compile-only).
package t0;

public final class f {
    public f(int kind, Object value) {
    }
}
