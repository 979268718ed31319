// Compile-only stand-in for Guava's SequentialExecutor state, used only by unreachable code in DispatchTask (kind 7).
package app.filetree.concurrent;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/**
 * State of a sequential executor, drained by DispatchTask kind 7 (runQueue). Nothing in the app
 * builds one; this holds only what that worker reads and writes.
 */
public final class OrderedExecutor {
    public static final Logger logger = Logger.getLogger(OrderedExecutor.class.getName());
    /** Pending tasks; also the lock for state. */
    public final ArrayDeque queue = new ArrayDeque();
    /** 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING. */
    public int state = 1;
    public long runCount;
}
