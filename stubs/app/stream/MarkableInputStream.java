// Compile-only stand-in for Glide's RecyclableBufferedInputStream, used only by unreachable code in app/dialog/UiUtils.java (getImageOrientation, getImageType).
package app.stream;

import app.pool.BufferPool;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class MarkableInputStream extends FilterInputStream {
    public MarkableInputStream(InputStream in, BufferPool pool) {
        super(in);
    }
}
