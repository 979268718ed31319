// Compile-only stand-in for Glide's Util main-thread check, used only by unreachable code in DispatchTask (kind 5).
package app.filetree.util;

public final class AdInitializer {
    public static void assertMainThread() {
    }
}
