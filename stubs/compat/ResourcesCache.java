// Compile-only stand-in for ResourcesCompat's TypedValue cache as merged in, used only by unreachable code in FileTreeUi (getDrawableCompat).
package compat;

public final class ResourcesCache {
    public static final ThreadLocal tempValue = new ThreadLocal();
}
