/*
 * Two-step node listing that shares one ObjectRef between its steps. The default mode lists the
 * node's file, puts one child FileTreeNode2 per entry into a TreeSet ordered by
 * FileTreeNode2.nodeOrder, and stores that set in the ref. It then posts a mode-0 run to
 * FileTreeNode2.mainHandler, which hands the ref's value to onScanned on that handler's thread.
 */
package app.filetree.ui2;

import app.files.StorageFile;

import java.util.List;
import java.util.TreeSet;

import kotlin.jvm.internal.Ref;

public final class ListChildrenTask implements Runnable {
    public final int mode;
    public final FileTreeNode2 fileTree;
    public final Ref.ObjectRef result;

    public ListChildrenTask(FileTreeNode2 fileTree, Ref.ObjectRef result, int i) {
        this.mode = i;
        this.fileTree = fileTree;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.fileTree.onScanned((TreeSet) this.result.element);
                break;
            default:
                FileTreeNode2 fileTree = this.fileTree;
                List<StorageFile> children = fileTree.file.listChildren();
                // A null or empty listing leaves result.element unchanged, and that value is still
                // handed to onScanned.
                if (children != null && !children.isEmpty()) {
                    // The TreeSet keeps the comparator it was built with, so a later change to
                    // nodeOrder does not reorder this set.
                    this.result.element = new TreeSet(FileTreeNode2.nodeOrder);
                    for (StorageFile storageFile : children) {
                        ((TreeSet) this.result.element).add(new FileTreeNode2(fileTree, storageFile));
                    }
                }
                FileTreeNode2.mainHandler.post(new ListChildrenTask(fileTree, this.result, 0));
                return;
        }
    }
}
