package text;

import lambdas.Factory;

import java.io.File;

/** Holds a per-thread value created by {@link Factory}. */
public abstract class LineSeparators {

    public static final ThreadLocal cache;

    static {
        char separatorChar = File.separatorChar;
        System.lineSeparator();
        // Each thread gets its own value, created by Factory(14) on its first get.
        cache = ThreadLocal.withInitial(new Factory(14));
        ThreadLocal.withInitial(new Factory(15));
    }
}
