// Compile-only stand-in for Glide's ArrayPool, used only by unreachable code in app/dialog/UiUtils.java (image header helpers).
package app.pool;

public interface BufferPool {
}
