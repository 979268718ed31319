// Compile-only stand-in for emoji2's default-config lookup as merged in, used only by unreachable code in IconLoadRunnable.kt (mode other than 0).
package b3;

public final class b_2 {
    public static androidx.emoji2.text.p_2 i(Object context) {
        return null;
    }
}
