/*
 * Stores a new childCount on one node, then calls every FileTreeNode2.changeListeners entry with
 * that node, so each listener already sees the updated count.
 */
package app.filetree.ui2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class LevelNotifier implements Runnable {
    public final FileTreeNode2 fileTree;
    public final int position;

    public LevelNotifier(FileTreeNode2 fileTree, int position) {
        this.fileTree = fileTree;
        this.position = position;
    }

    @Override
    public final void run() {
        int position = this.position;
        FileTreeNode2 fileTree = this.fileTree;
        fileTree.childCount = position;
        for (Function1 listener : (ArrayList<Function1>) FileTreeNode2.changeListeners) {
            listener.invoke(fileTree);
        }
    }
}
