package app.filetree.ui2;

import java.util.ArrayList;

/**
 * Sets a node's childCount to the stored position, then notifies every change listener with that
 * node.
 */
public final class LevelNotifier implements Runnable {
    public final FileNode fileTree;
    public final int position;

    public LevelNotifier(FileNode fileTree, int position) {
        this.fileTree = fileTree;
        this.position = position;
    }

    @Override
    public final void run() {
        int position = this.position;
        FileNode fileTree = this.fileTree;
        // Assigned before notifying, so listeners already see the new count.
        fileTree.childCount = position;
        for (D2.l_2 listener : (ArrayList<D2.l_2>) FileNode.changeListeners) {
            listener.c(fileTree);
        }
    }
}
