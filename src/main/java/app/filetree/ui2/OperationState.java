package app.filetree.ui2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;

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
            ((Function0) it.next()).invoke();
        }
        // State listeners fire only when the active flag flips, not on every update.
        if (isActive() != wasActive) {
            Iterator it2 = stateListeners.iterator();
            while (it2.hasNext()) {
                ((Function0) it2.next()).invoke();
            }
        }
    }

    /**
     * Back press while a selection is shown: drops the selection (update() prunes the whole tree)
     * and tells the listeners, which hide the selection button.
     */
    public static final void hide() {
        update();
    }

    /**
     * After every selected entry was moved: the selection no longer names existing paths.
     */
    public static final void clear() {
        update();
    }

    // Other names callers use for the same members.
    public static final FileTreeNode selection = tree;
    public static final FileTreeNode selectionTree = tree;
    public static final FileTreeNode pending = tree;
    public static final FileTreeNode EMPTY = tree;
    public static final FileTreeNode comparators = tree;
    public static final ArrayList listeners = updateListeners;
    public static final ArrayList entries = stateListeners;

    public static final boolean isVisible() {
        return isActive();
    }

    public static final boolean isReady() {
        return isActive();
    }

    public static final boolean canUseClipboard() {
        return isActive();
    }

    public static final boolean active() {
        return isActive();
    }

    public static final boolean shouldShowButton() {
        return isActive();
    }
}
