// Stand-in for commons-io's per-thread buffer suppliers (IOUtils), used only by unreachable code in text/LineSeparators.
package lambdas;

import org.apache.commons.io.IOUtils;

import java.util.function.Supplier;

/**
 * Per-thread buffer factories: kind 14 gives a byte buffer, kind 15 a char buffer, each of
 * IOUtils.DEFAULT_BUFFER_SIZE.
 */
public final class Factory implements Supplier {
    public final int kind;

    public Factory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 14:
                return IOUtils.byteArray();
            default:
                return new char[IOUtils.DEFAULT_BUFFER_SIZE];
        }
    }
}
