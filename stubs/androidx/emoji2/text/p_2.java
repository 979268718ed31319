// Compile-only stand-in for emoji2's font-request config (emoji2 is not a dependency here), used only by unreachable code in IconLoadRunnable.kt (mode other than 0) and CommonUtils.findEmojiFontProvider.
package androidx.emoji2.text;

public class p_2 {
    public final o_2 a;

    public p_2(o_2 loader) {
        this.a = loader;
    }
}
