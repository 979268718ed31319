// Compile-only stand-in for androidx.core's Preconditions, used only by unreachable code in app/util/CommonUtils.java (findEmojiFontProvider).
package app.guards;

public final class Guards {
    public static Object requireNonNull(Object value, String message) {
        return value;
    }
}
