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

/**
 * Process-wide settings held in static fields. The mode fields are volatile, so a value set on one
 * thread is seen by readers on others.
 */
public abstract class FileTreeSettings {
    public static Future<?> loadFuture;
    public static Future<?> saveFuture;
    public static volatile ActionPadStyle actionPadStyle;
    public static volatile LineMode lineMode;
    public static final ArrayList<D2.a_2> lineModeListeners;
    public static volatile SortMode sortMode;
    public static volatile boolean sortFlag;
    public static final ArrayList<D2.a_2> sortModeListeners;
    public static volatile TreeMode treeMode;
    public static final ArrayList<D2.a_2> treeModeListeners;

    /**
     * Each map holds path keys with Long scores. readCounts fills them and writeCounts saves them.
     */
    public static final ConcurrentHashMap visitCounts = new ConcurrentHashMap();

    public static final ConcurrentHashMap openCounts = new ConcurrentHashMap();

    public static final ConcurrentHashMap searchCounts = new ConcurrentHashMap();

    public static final ConcurrentHashMap actionCounts = new ConcurrentHashMap();

    // Entries are stored best first, so each one read gets a lower score than the one before.
    public static final void readCounts(DataInputStream dataInputStream, ConcurrentHashMap concurrentHashMap) throws IOException {
        // The entry count is a signed short, matching the writeShort in writeCounts.
        short readShort = dataInputStream.readShort();
        long rank = 0;
        for (int i = 0; i < readShort; i++) {
            String readUTF = dataInputStream.readUTF();
            // Example: stored entries a, b, c load as -1, -2, -3. Only their order survives, not
            // the saved counts.
            rank--;
            concurrentHashMap.put(readUTF, Long.valueOf(rank));
        }
    }

    // Writes at most limit keys, taken from the queue in its priority order.
    public static final void writeCounts(PriorityQueue priorityQueue, DataOutputStream dataOutputStream, ConcurrentHashMap concurrentHashMap, int limit) throws IOException {
        for (Map.Entry entry : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            // Every entry goes into the queue, and the queue's own ordering decides which ones
            // make the limit.
            priorityQueue.offer(new CountEntry((String) entry.getKey(), ((Number) entry.getValue()).longValue()));
        }
        // Example: 500 entries with limit 200 writes a count of 200 and the first 200 polled
        // paths.
        int min = Math.min(priorityQueue.size(), limit);
        dataOutputStream.writeShort(min);
        for (int i2 = 0; i2 < min; i2++) {
            Object poll = priorityQueue.poll();
            // Cannot be null, because fewer than min polls have happened and min is at most the
            // queue size.
            E2.h_2.b(poll);
            dataOutputStream.writeUTF(((CountEntry) poll).path);
        }
        // Cleared because the caller's queue is reused. Entries left past the limit would
        // otherwise mix into the next map's write.
        priorityQueue.clear();
    }

    static {
        actionPadStyle = ActionPadStyle.CIRCULAR_ACTION_PAD;
        lineMode = LineMode.MULTILINE;
        lineModeListeners = new ArrayList<>();
        sortMode = SortMode.NAME;
        sortFlag = true;
        sortModeListeners = new ArrayList<>();
        treeMode = TreeMode.TREE;
        treeModeListeners = new ArrayList<>();
    }

    public static void setTreeMode(TreeMode value) {
        E2.h_2.e(value, "value");
        // Listeners run only on an actual change, on the calling thread. Setting the current value
        // does nothing.
        if (treeMode != value) {
            treeMode = value;
            for (D2.a_2 listener : treeModeListeners) {
                listener.a();
            }
        }
    }

    public static void setLineMode(LineMode value) {
        E2.h_2.e(value, "value");
        if (lineMode != value) {
            lineMode = value;
            for (D2.a_2 listener : lineModeListeners) {
                listener.a();
            }
        }
    }

    public static void setSortMode(SortMode value) {
        E2.h_2.e(value, "value");
        if (sortMode != value) {
            sortMode = value;
            for (D2.a_2 listener : sortModeListeners) {
                listener.a();
            }
        }
    }
}
