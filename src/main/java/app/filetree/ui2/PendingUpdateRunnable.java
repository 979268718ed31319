/*
 * Flushes batched file-change events. It records the flush time, then swaps
 * FileTreeNode2.pendingEvents for an empty map while FileTreeNode2.lock is held. Each path's
 * change list is then applied to the loaded node for that path, and paths with no loaded node are
 * dropped.
 */
package app.filetree.ui2;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PendingUpdateRunnable implements Runnable {
    @Override
    public final void run() {
        FileTreeNode2.lastFlushTime = SystemClock.elapsedRealtime();
        LinkedHashMap linkedHashMap;
        synchronized (FileTreeNode2.lock) {
            linkedHashMap = FileTreeNode2.pendingEvents;
            FileTreeNode2.pendingEvents = new LinkedHashMap();
        }
        Set<Map.Entry> entrySet = linkedHashMap.entrySet();
        for (Map.Entry entry : entrySet) {
            String changed = (String) entry.getKey();
            List changes = (List) entry.getValue();
            FileTreeNode2 fileNode = ThemeUtils.findLoadedNode(changed);
            if (fileNode != null) {
                fileNode.applyChanges(changes);
            }
        }
    }
}
