// Compile-only stand-in for a commons-io builder lambda, used only by unreachable code in app/stream/FileStreamConfig.
package app.stream;

import java.util.function.IntUnaryOperator;

/**
 * The buffer-size check a config is built with: sizes pass unchanged. Nothing reads it.
 */
public final class ConfigCallback implements IntUnaryOperator {
    public final FileStreamConfig config;

    public ConfigCallback(FileStreamConfig config) {
        this.config = config;
    }

    @Override
    public final int applyAsInt(int size) {
        return size;
    }
}
