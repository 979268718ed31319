// Stand-in for the consent SDK's form request (compile-only).
package N1;

public final class l_2 {
}
