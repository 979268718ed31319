// Compile-only stand-in for the EmojiCompat loader state (p: its context) as merged in, used only by unreachable code in IconLoadRunnable.kt (mode other than 0).
package F0;

public final class e_2 {
    public Object p;
}
