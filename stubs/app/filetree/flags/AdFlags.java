// Compile-only stand-in for Glide's HardwareConfigState, used only by unreachable code in DispatchTask (kind 5).
package app.filetree.flags;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdFlags {
    public static final AdFlags instance = new AdFlags();

    public final AtomicBoolean enabled = new AtomicBoolean();

    public static AdFlags getInstance() {
        return instance;
    }
}
