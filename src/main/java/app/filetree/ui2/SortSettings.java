/*
 * Global sort and display settings kept as volatile statics, with two listener lists.
 */
package app.filetree.ui2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class SortSettings {
    public static final ArrayList listeners = new ArrayList();
    public static volatile boolean showSystemApps;
    public static volatile SortMode sortOrder = SortMode.NAME;
    public static volatile boolean sortAscending = true;
    public static final ArrayList sortListeners = new ArrayList();

    /**
     * Listeners run synchronously on the caller's thread, and only when the mode changes, so
     * setting the current mode again notifies nobody. A listener that adds to or removes from
     * sortListeners while running makes the iterator throw ConcurrentModificationException.
     */
    public static void setSortOrder(SortMode mode) {
        Intrinsics.checkNotNullParameter(mode, "value");
        if (sortOrder != mode) {
            sortOrder = mode;
            Iterator it = sortListeners.iterator();
            while (it.hasNext()) {
                ((Function0) it.next()).invoke();
            }
        }
    }

    // Kotlin callers' names for the two listener lists.
    public static final ArrayList choices = sortListeners;
    public static final ArrayList items = listeners;
}
