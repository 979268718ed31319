/*
 * Watches a node's directory and turns child events into tree updates. Creations and moves in are
 * reported as added paths, and deletions and moves out as removed paths. Modify, attribute and
 * close-write events are queued by type, with bursts of MODIFY throttled to one per 300 ms.
 */
package app.filetree.ui2;

import android.os.FileObserver;
import android.os.SystemClock;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.paths.PathUtils;

public final class FileChangeObserver extends FileObserver {
    public final FileTreeNode2 owner;
    public long lastEventTime;

    public FileChangeObserver(FileTreeNode2 owner, String path) {
        super(path, 974); // 512+256+128+64+8+4+2
        this.owner = owner;
        // Starting a second in the past lets the first MODIFY pass the 300 ms throttle.
        this.lastEventTime = SystemClock.elapsedRealtime() - 1000L;
    }

    @Override
    public void onEvent(int event, String name) {
        if (name == null) return;
        // The mask keeps only the low event bits and drops higher flag bits, so the comparisons
        // below see just the event kind.
        int eventType = event & 0xFFF;
        if (eventType == FileObserver.MODIFY) {
            long now = SystemClock.elapsedRealtime();
            // Only accepted MODIFY events reset the clock: after one accepted at 1000 ms, one at
            // 1200 is dropped and one at 1350 is accepted.
            if (now - lastEventTime < 300L) return;
            lastEventTime = now;
        }
        String fullPath = PathUtils.join(owner.file.getPath(), name);
        if (eventType != FileObserver.MODIFY && eventType != FileObserver.ATTRIB && eventType != FileObserver.CLOSE_WRITE) {
            if (eventType != FileObserver.MOVED_FROM) {
                if (eventType != FileObserver.MOVED_TO && eventType != FileObserver.CREATE) {
                    if (eventType == FileObserver.DELETE) {
                        // DELETE: handled as a removal below
                    } else {
                        return;
                    }
                } else {
                    final String path = fullPath;
                    ThemeUtils.notifyFileAdded(path);
                    return;
                }
            }
            // MOVED_FROM or DELETE
            final String path = fullPath;
            ThemeUtils.notifyFileRemoved(path);
            return;
        }
        // MODIFY, ATTRIB or CLOSE_WRITE
        final String path = fullPath;
        Intrinsics.checkNotNullParameter(path, "path");
        ThemeUtils.queueFileEvent(eventType, path);
    }
}
