// Compile-only stand-in for Glide's ByteBufferUtil, used only by unreachable code in app/dialog/UiUtils.java (getBufferImageType).
package app.buffer;

import java.util.concurrent.atomic.AtomicReference;

public final class BufferUtils {
    public static final AtomicReference bufferRef = new AtomicReference();
}
