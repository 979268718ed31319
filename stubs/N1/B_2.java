// Stand-in for the consent SDK's main-thread check (compile-only).
package N1;

public final class B_2 {
    public static void a() {
    }
}
