// Stand-in for the consent SDK's form-loaded listener (compile-only).
package A1;

public final class j_2 {
    public j_2(Object first, Object second, int kind, boolean flag) {
    }
}
