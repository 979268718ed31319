// Stand-in for the consent SDK's consent form (compile-only): never shown.
package N1;

public final class i_2 {
    public void b(A1.j_2 onLoaded, q2.c onFailed) {
    }
}
