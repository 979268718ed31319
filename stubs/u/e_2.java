// Compile-only stand-in for core's TypefaceCompat (its impl field), used only by unreachable code in app/layout/TaskRunnable.java (kind 7).
package u;

public class e_2 {
    public static com.bumptech.glide.c a;
}
