// Stand-in for Firebase's ComponentFactory (compile-only).
package e2;

public interface d_2 {
    Object d(g1.n_2 container);
}
