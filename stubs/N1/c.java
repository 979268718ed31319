// Stand-in for the consent SDK's form component (compile-only).
package N1;

public final class c {
    public b_2 a;
}
