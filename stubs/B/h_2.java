// Stand-in for Firebase's library-version extractor (compile-only).
package B;

public final class h_2 {
    public int o;
}
