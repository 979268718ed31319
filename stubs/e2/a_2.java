// Stand-in for Firebase's Component (compile-only).
package e2;

public final class a_2 {
    public d_2 f;
}
