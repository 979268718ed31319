package app.filetree.ui2;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class OperationState {

    /**
     * Active means the tree's children list is non-null.
     */
    public static final FileTreeNode tree = new FileTreeNode();
    public static final ArrayList updateListeners;
    public static final ArrayList stateListeners;

    static {
        updateListeners = new ArrayList();
        stateListeners = new ArrayList();
    }

    public static final boolean isActive() {
        return tree.children != null;
    }

    public static final void update() {
        boolean wasActive = isActive();
        // Empty branches are pruned before listeners run, so they see the pruned tree.
        tree.pruneEmpty();
        Iterator it = updateListeners.iterator();
        while (it.hasNext()) {
            ((D2.a_2) it.next()).a();
        }
        // State listeners fire only when the active flag flips, not on every update.
        if (isActive() != wasActive) {
            Iterator it2 = stateListeners.iterator();
            while (it2.hasNext()) {
                ((D2.a_2) it2.next()).a();
            }
        }
    }
}
