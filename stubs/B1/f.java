// Stand-in for the consent SDK's form factory (compile-only).
package B1;

public final class f {
    public f(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
    }
}
