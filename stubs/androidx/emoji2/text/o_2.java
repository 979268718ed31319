// Compile-only stand-in for emoji2's font-request metadata loader (emoji2 is not a dependency here), used only by unreachable code in IconLoadRunnable.kt (mode other than 0), CommonUtils.findEmojiFontProvider and app/layout/TaskRunnable.java (kind 7).
package androidx.emoji2.text;

public class o_2 {
    public final Object r = new Object();
    public java.util.concurrent.Executor t;
    public com.bumptech.glide.c v;
    public android.content.Context o;
    public R1.B_2 q;

    public o_2(android.content.Context context, Object fontRequest) {
    }

    public void b(j_2 callback) {
    }

    public androidx.core.provider.FontsContractCompat.FontInfo c() {
        return null;
    }

    public void a() {
    }
}
