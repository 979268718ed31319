/*
 * Keeps a global deque of history entries with two limits. A fixed capacity of 99 bounds the deque
 * itself. A changeable maxSize, 20 by default, is enforced by trim, which drops the oldest entries
 * from the head.
 */
package app.filetree.ui2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import java.util.concurrent.LinkedBlockingDeque;

public abstract class HistoryBuffer {

    public static final LinkedBlockingDeque history;

    public static volatile int maxSize;
    public static final ArrayList listeners;

    static {
        // The capacity of 99 holds regardless of maxSize, so setting maxSize above 99 never lets
        // the deque grow past 99.
        LinkedBlockingDeque<Object> linkedBlockingDeque = new LinkedBlockingDeque<>(99);
        history = linkedBlockingDeque;
        maxSize = 20;
        listeners = new ArrayList();
    }

    public static final void trim() {
        // A maxSize of zero or less empties the history completely.
        if (maxSize <= 0) {
            history.clear();
            return;
        }
        // For example, 25 entries with maxSize 20 gives 5, so the five oldest are polled from the
        // head.
        int size = history.size() - maxSize;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                history.pollFirst();
            }
        }
    }

    public static final void setMaxSize(int i) {
        // Listeners run only when the value actually changes, and only after trimming has been
        // done.
        if (maxSize != i) {
            maxSize = i;
            trim();
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((Function0) it.next()).invoke();
            }
        }
    }

    // Kotlin callers' name for the listener list.
    public static final ArrayList items = listeners;
}
