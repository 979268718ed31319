/*
 * A background thread that totals the selection's size. It walks every path the selection collects
 * and recurses into folders, counting folders, files, bytes, unreadable folders and files of
 * unknown size. The counters are volatile, so other threads read current values while the walk
 * runs. Setting cancelled stops the walk at the next path or child checked, leaving partial
 * totals.
 */
package app.adapters;

import app.filetree.ui2.FileTreeNode;
import app.files.StorageFile;
import app.files.StorageFileFactory;
import kotlin.NoWhenBranchMatchedException;
import app.paths.PathUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class SizeCalculator extends Thread {
    public volatile long totalBytes;
    public volatile long unreadableFolderCount;
    public volatile long unknownSizeCount;
    /**
     * Checked before each top-level path and before each child, so a cancel takes effect between
     * entries, not in the middle of a listing.
     */
    public volatile boolean cancelled;
    public volatile long fileCount;
    public volatile long folderCount;
    public final FileTreeNode selection;
    public final long startTime;

    public SizeCalculator(FileTreeNode fileTreeNode) {
        super();
        Intrinsics.checkNotNullParameter(fileTreeNode, "selection");
        this.selection = fileTreeNode;
        // nanoTime is a monotonic reading suited to measuring elapsed time, not a wall-clock date.
        this.startTime = System.nanoTime();
    }

    public final void countEntry(StorageFile storageFile) {
        FileTreeNode fileTreeNode = this.selection;
        String path = storageFile.getPath();
        fileTreeNode.getClass();
        Intrinsics.checkNotNullParameter(path, "path");
        // An entry the selection does not include is skipped together with its whole subtree.
        // Paths are normalized before the check.
        if (fileTreeNode.includes(PathUtils.normalize(path))) {
            // Ordinal 0 is the type that gets listed and recursed into. For example, a folder with
            // two 10-byte files ends with folderCount 1, fileCount 2 and totalBytes 20.
            int ordinal = storageFile.getType().ordinal();
            if (ordinal == 0) {
                this.folderCount++;
                List list = storageFile.listChildren();
                // A null listing counts as an unreadable folder. It is still included in
                // folderCount, which was already incremented.
                if (list == null) {
                    this.unreadableFolderCount++;
                    return;
                }
                for (StorageFile child : (List<StorageFile>) list) {
                    if (this.cancelled) {
                        return;
                    } else {
                        countEntry(child);
                    }
                }
                return;
            }
            if (ordinal != 1) {
                // Ordinal 2 adds to folderCount without listing children. Ordinal 3 adds to
                // fileCount without reading a size.
                if (ordinal == 2) {
                    this.folderCount++;
                    return;
                } else {
                    if (ordinal != 3) {
                        // Any ordinal outside 0–3 throws and ends the thread's run().
                        throw new NoWhenBranchMatchedException();
                    }
                    this.fileCount++;
                    return;
                }
            }
            this.fileCount++;
            Long size = storageFile.getSize();
            // A file without a known size adds to unknownSizeCount instead of totalBytes, so
            // totalBytes can undercount.
            if (size == null) {
                this.unknownSizeCount++;
            } else {
                this.totalBytes += size.longValue();
            }
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // Each collected path becomes a StorageFile and is counted in turn, and countEntry
        // recurses from there.
        Iterator<String> fileIterator = this.selection.collectAll().iterator();
        while (fileIterator.hasNext()) {
            String next = fileIterator.next();
            if (this.cancelled) {
                return;
            } else {
                countEntry(StorageFileFactory.fromPath(next));
            }
        }
    }
}
