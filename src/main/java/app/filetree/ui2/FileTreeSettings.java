/*
 * Process-wide tree settings. Three volatile display modes each have a setter that notifies its
 * own listener list on change, beside an action-pad style and a sort-direction flag without
 * setters. Four path-keyed maps are filled from a stream by readCounts and written back by
 * writeCounts. Those two calls are a pair: writeCounts keeps only the order of entries, and
 * readCounts turns that order back into descending negative values.
 */
package app.filetree.ui2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class FileTreeSettings {
    public static Future<?> loadFuture;
    public static Future<?> saveFuture;
    public static volatile ActionPadStyle actionPadStyle;
    /**
     * Like sortMode and viewMode, this should be written through its setter. Assigning the public
     * field directly changes the value but runs no listeners.
     */
    public static volatile LineMode lineMode;
    /**
     * Listeners run synchronously on the setter's thread, in insertion order. A listener must not
     * add to or remove from the list it is called from, or the for-each throws
     * ConcurrentModificationException.
     */
    public static final ArrayList<Function0> lineModeListeners;
    public static volatile SortMode sortMode;
    public static volatile boolean sortAscending;
    public static final ArrayList<Function0> sortModeListeners;
    public static volatile TreeMode viewMode;
    public static final ArrayList<Function0> treeModeListeners;

    /**
     * Keys are the path strings that writeCounts and readCounts carry, with Long values. After a
     * load those values are negative ranks, not counts.
     */
    public static final ConcurrentHashMap visitCounts = new ConcurrentHashMap();

    public static final ConcurrentHashMap openCounts = new ConcurrentHashMap();

    public static final ConcurrentHashMap searchCounts = new ConcurrentHashMap();

    public static final ConcurrentHashMap actionCounts = new ConcurrentHashMap();

    // Entries are stored best first, so each one read gets a lower score than the one before.
    public static final void readCounts(DataInputStream dataInputStream, ConcurrentHashMap concurrentHashMap) throws IOException {
        // The count is a signed short, so it covers 0 to 32767 entries, and a negative count reads
        // nothing. The map is not cleared first, so existing keys stay. Stored A, B, C become A
        // -1, B -2, C -3.
        short readShort = dataInputStream.readShort();
        long rank = 0;
        for (int i = 0; i < readShort; i++) {
            String readUTF = dataInputStream.readUTF();
            rank--;
            concurrentHashMap.put(readUTF, Long.valueOf(rank));
        }
    }

    // Writes at most limit keys, taken from the queue in its priority order.
    public static final void writeCounts(PriorityQueue priorityQueue, DataOutputStream dataOutputStream, ConcurrentHashMap concurrentHashMap, int limit) throws IOException {
        // The queue must arrive empty, since anything already in it is ranked and written along
        // with this map. The order comes from the queue's own ordering of PathSize.
        for (Map.Entry entry : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            priorityQueue.offer(new PathSize((String) entry.getKey(), ((Number) entry.getValue()).longValue()));
        }
        // With 5 entries and a limit of 3, the stream gets the short 3 and then three paths.
        // Values are not written. The count must stay at most 32767, or writeShort keeps only its
        // low 16 bits and readCounts reads a different count.
        int min = Math.min(priorityQueue.size(), limit);
        dataOutputStream.writeShort(min);
        for (int i2 = 0; i2 < min; i2++) {
            Object poll = priorityQueue.poll();
            Intrinsics.checkNotNull(poll);
            dataOutputStream.writeUTF(((PathSize) poll).path);
        }
        // Cleared so the same queue can be passed again for the next map.
        priorityQueue.clear();
    }

    static {
        actionPadStyle = ActionPadStyle.CIRCULAR_ACTION_PAD;
        lineMode = LineMode.MULTILINE;
        lineModeListeners = new ArrayList<>();
        sortMode = SortMode.NAME;
        sortAscending = true;
        sortModeListeners = new ArrayList<>();
        viewMode = TreeMode.TREE;
        treeModeListeners = new ArrayList<>();
    }

    public static void setTreeMode(TreeMode value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Setting the current value again notifies nobody. The field is written before the
        // listeners run, so they read the new value. The other two setters follow the same rule.
        if (viewMode != value) {
            viewMode = value;
            for (Function0 listener : treeModeListeners) {
                listener.invoke();
            }
        }
    }

    public static void setLineMode(LineMode value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (lineMode != value) {
            lineMode = value;
            for (Function0 listener : lineModeListeners) {
                listener.invoke();
            }
        }
    }

    public static void setSortMode(SortMode value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (sortMode != value) {
            sortMode = value;
            for (Function0 listener : sortModeListeners) {
                listener.invoke();
            }
        }
    }

    // The names settings.ft's reader and writer and FileTreeNode2 use for the same objects: the
    // four maps in file order, the view-mode listeners and setter, the top-entries writer.
    public static final ConcurrentHashMap sizeCache = visitCounts;
    public static final ConcurrentHashMap dateCache = openCounts;
    public static final ConcurrentHashMap countCache = searchCounts;
    public static final ConcurrentHashMap lastModifiedCache = actionCounts;
    public static final ArrayList<Function0> viewModeListeners = treeModeListeners;
    // Kotlin callers' names for the listener lists; listeners = the sort-direction switch's list.
    public static final ArrayList<Function0> lineModeItems = lineModeListeners;
    public static final ArrayList<Function0> sortModeItems = sortModeListeners;
    public static final ArrayList<Function0> viewModeItems = treeModeListeners;
    public static final ArrayList<Function0> listeners = sortModeListeners;

    public static void setViewMode(TreeMode value) {
        setTreeMode(value);
    }

    public static final void writeTopEntries(PriorityQueue priorityQueue, DataOutputStream dataOutputStream, ConcurrentHashMap concurrentHashMap, int limit) throws IOException {
        writeCounts(priorityQueue, dataOutputStream, concurrentHashMap, limit);
    }

    // Kotlin callers' names for the line modes.
    public static final LineMode NAME_MULTILINE = LineMode.MULTILINE;
    public static final LineMode NAME_HORIZONTAL_SCROLL = LineMode.MARQUEE;
    public static final LineMode NAME_TRUNCATE = LineMode.MIDDLE;
}
