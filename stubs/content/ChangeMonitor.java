// Stand-in for a measurement SDK content-change flag holder (compile-only).
package content;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ChangeMonitor {
    public final Object changed = new AtomicBoolean();
}
