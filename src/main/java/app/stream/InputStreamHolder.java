/*
 * Wraps a required InputStream and prints as the class name with the stream in brackets, such as
 * "InputStreamHolder[...]".
 */
package app.stream;

import com.google.android.gms.internal.measurement.u1;

import java.io.InputStream;
import java.util.Objects;

public final class InputStreamHolder extends u1 {
    public final InputStream origin;

    public InputStreamHolder(InputStream origin) {
        Objects.requireNonNull(origin, "origin");
        this.origin = origin;
    }

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + '[' + this.origin + ']';
    }
}
