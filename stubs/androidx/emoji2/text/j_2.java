// Compile-only stand-in for an emoji2 metadata-loading callback (emoji2 is not a dependency here), used only by unreachable code in IconLoadRunnable.kt (mode other than 0).
package androidx.emoji2.text;

public final class j_2 {
    public j_2(com.bumptech.glide.c callback, java.util.concurrent.ThreadPoolExecutor executor) {
    }
}
