// Stand-in for a consent SDK provider (compile-only).
package K1;

public final class e_2 {
}
