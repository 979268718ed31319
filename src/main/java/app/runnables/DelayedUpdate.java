package app.runnables;

import app.filetree.ui2.FileListAdapter;
import app.filetree.ui2.FileTreeNode2;

import java.util.List;

/**
 * A step posted to run later on the main thread, chosen by kind: 1 retries a batch of file events
 * on a node (FileTreeNode2.applyChanges waits while a scan runs); 3 shows a node in the file list
 * once the list has scrolled.
 */
public final class DelayedUpdate implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public DelayedUpdate(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((FileTreeNode2) this.target).applyChanges((List) this.argument);
                return;
            default:
                ((FileListAdapter) this.target).revealFile((FileTreeNode2) this.argument);
                return;
        }
    }
}
