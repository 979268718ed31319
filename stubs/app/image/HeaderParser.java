// Compile-only stand-in for Glide's ImageHeaderParser, used only by unreachable code in app/dialog/UiUtils.java (image header helpers).
package app.image;

import app.pool.BufferPool;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface HeaderParser {
    int getOrientation(InputStream stream, BufferPool pool) throws IOException;

    ImageHeaderParser.ImageType getTypeFromStream(InputStream stream) throws IOException;

    ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer buffer) throws IOException;
}
