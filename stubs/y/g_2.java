// Compile-only stand-in for core's FontsContractCompat.FontInfo, used only by unreachable code in app/layout/TaskRunnable.java (kind 7).
package y;

public class g_2 {
    public int e;
    public android.net.Uri a;
}
