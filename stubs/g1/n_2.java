// Stand-in for Firebase's ComponentContainer (compile-only).
package g1;

public interface n_2 {
    Object a(Class type);
}
