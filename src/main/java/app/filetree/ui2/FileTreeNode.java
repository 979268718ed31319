/*
 * Builds a tree of StorageFile nodes rooted at '/'. Each node carries a flag and an optional
 * TreeSet of children ordered by NODE_ORDER. mergeTree walks a FileTreeNode2's path down from this
 * node, creating missing nodes, then sets or clears flags and adds, removes or prunes children.
 * isPathIncluded and isPathExcluded answer for a list of names by walking matching children and
 * falling back to the flag. visitNodes, collectAll and collectRows only read the tree, and
 * sortChildren rebuilds every set with the current NODE_ORDER.
 */
package app.filetree.ui2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import app.files.RawFile;
import app.files.StorageFile;
import app.files.StorageFileFactory;
import app.util.CommonUtils;
import app.sort.KeyExtractor;
import kotlin.jvm.functions.Function1;
import app.paths.PathUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FileTreeNode {
    /**
     * Shared by every children set; it orders nodes by the KeyExtractor(12) key under
     * SortComparators.createComparator(). A TreeSet treats nodes that compare equal as duplicates,
     * so such a node is not added.
     */
    public static Comparator NODE_ORDER;
    public final StorageFile file;
    public final FileTreeNode parent;
    /**
     * Null means no children are recorded; mergeTree and pruneEmpty reset an emptied set to null.
     */
    public TreeSet children;
    /**
     * Nodes created by mergeTree inherit this flag from their parent; mergeTree and pruneEmpty set
     * and clear it.
     */
    public boolean unexpanded;

    public FileTreeNode() {
        // The root is the file '/' with no parent and the flag clear.
        this(null, new RawFile("/"), false);
    }

    public FileTreeNode(FileTreeNode fileTreeNode, StorageFile storageFile, boolean z) {
        Intrinsics.checkNotNullParameter(storageFile, "file");
        this.parent = fileTreeNode;
        this.file = storageFile;
        this.unexpanded = z;
    }

    /**
     * A node without children answers with its flag, an exhausted list on a node with children
     * answers true, and an unmatched name answers with the flag. E.g. ["a","b"] from the root
     * recurses into child a with ["b"]; subList gives views, so nothing is copied.
     */
    public final boolean isPathIncluded(List list) {
        if (this.children == null) {
            return this.unexpanded;
        }
        if (list.isEmpty()) {
            return true;
        }
        TreeSet treeSet = this.children;
        Intrinsics.checkNotNull(treeSet);
        for (FileTreeNode node : (TreeSet<FileTreeNode>) treeSet) {
            if (Intrinsics.areEqual(node.file.getName(), list.get(0))) {
                return node.isPathIncluded(list.subList(1, list.size()));
            }
        }
        return this.unexpanded;
    }

    /**
     * Same walk as isPathIncluded, except an empty list returns the flag even when the node has
     * children, so the two differ only for a path ending on a node with children whose flag is
     * clear.
     */
    public final boolean isPathExcluded(List names) {
        if (names.isEmpty()) {
            return this.unexpanded;
        }
        TreeSet treeSet = this.children;
        if (treeSet == null) {
            return this.unexpanded;
        }
        for (FileTreeNode node : (TreeSet<FileTreeNode>) treeSet) {
            if (Intrinsics.areEqual(node.file.getName(), names.get(0))) {
                boolean result = node.isPathExcluded(names.subList(1, names.size()));
                return result;
            }
        }
        boolean result = this.unexpanded;
        return result;
    }

    /**
     * Pre-order walk: when visitor returns true for a node, callback receives it and its subtree
     * is skipped; otherwise the walk descends. visitor must return a non-null Boolean, or unboxing
     * throws.
     */
    public final void visitNodes(Function1 visitor, Function1 callback) {
        boolean matched;
        matched = (Boolean) visitor.invoke(this);
        if (matched) {
            callback.invoke(this);
            return;
        }
        TreeSet treeSet = this.children;
        if (treeSet != null) {
            for (FileTreeNode node : (TreeSet<FileTreeNode>) treeSet) {
                node.visitNodes(visitor, callback);
            }
        }
    }

    /**
     * A TreeSet never reorders elements already in it, so each set is rebuilt depth first under
     * the current NODE_ORDER; nodes the new order finds equal collapse into one.
     */
    public final void sortChildren() {
        TreeSet treeSet = this.children;
        if (treeSet != null) {
            Comparator order = NODE_ORDER;
            Intrinsics.checkNotNullExpressionValue(order, "comparator");
            treeSet = CommonUtils.newSortedSet(order, new FileTreeNode[0]);
            treeSet.addAll(this.children);
            this.children = treeSet;
            Iterator it = treeSet.iterator();
            Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
            while (it.hasNext()) {
                ((FileTreeNode) it.next()).sortChildren();
            }
        }
    }

    /**
     * Adds NamedEntry(node, depth, label) rows to arrayList. If the only child has its flag clear,
     * this node is skipped: for a with single child b, the walk goes on at b with label a/b and
     * the same depth. Otherwise this node gets a row; each flagged child becomes a leaf row one
     * level deeper, and every other child is walked. A node without children adds nothing.
     */
    public final void collectRows(int i, String str, ArrayList arrayList) {
        TreeSet treeSet = this.children;
        if (treeSet == null) {
            return;
        }
        if (treeSet.size() == 1) {
            FileTreeNode node = (FileTreeNode) treeSet.first();
            if (!node.unexpanded) {
                node.collectRows(i, str + "/" + node.file.getName(), arrayList);
                return;
            }
        }
        arrayList.add(new NamedEntry(this, i, str));
        for (FileTreeNode node2 : (TreeSet<FileTreeNode>) treeSet) {
            if (node2.unexpanded) {
                arrayList.add(new NamedEntry(node2, i + 1, node2.file.getName()));
            } else {
                node2.collectRows(i + 1, node2.file.getName(), arrayList);
            }
        }
    }

    /**
     * Finds or creates the node for fileTree's path segments below this node, then sets, clears or
     * prunes it depending on its flag and children.
     */
    public final void mergeTree(FileTreeNode2 fileTree) {
        Intrinsics.checkNotNullParameter(fileTree, "fileTree");
        Iterator it = PathUtils.segments(fileTree.file.getPath()).iterator();
        FileTreeNode current = this;
        while (it.hasNext()) {
            String segment = (String) it.next();
            FileTreeNode next = null;
            TreeSet treeSet = current.children;
            if (treeSet != null) {
                for (Object candidate : treeSet) {
                    if (Intrinsics.areEqual(((FileTreeNode) candidate).file.getName(), segment)) {
                        next = (FileTreeNode) candidate;
                        break;
                    }
                }
            }
            // A missing segment gets a node inheriting the current node's flag; the first child
            // also creates the set.
            if (next == null) {
                StorageFile childFile = StorageFileFactory.child(current.file, segment);
                next = new FileTreeNode(current, childFile, current.unexpanded);
                TreeSet treeSet2 = current.children;
                if (treeSet2 == null) {
                    Comparator order = NODE_ORDER;
                    Intrinsics.checkNotNullExpressionValue(order, "comparator");
                    current.children = CommonUtils.newSortedSet(order, new FileTreeNode[]{next});
                } else {
                    treeSet2.add(next);
                }
            }
            current = next;
        }
        // Flag set: if fileTree has children, the flag is cleared and each child is added with the
        // flag set; with none, the node is pruned.
        if (current.unexpanded) {
            TreeSet subTrees = fileTree.children;
            if (subTrees != null && !subTrees.isEmpty()) {
                current.unexpanded = false;
                if (current.children == null) {
                    Comparator order = NODE_ORDER;
                    Intrinsics.checkNotNullExpressionValue(order, "comparator");
                    current.children = CommonUtils.newSortedSet(order, new FileTreeNode[0]);
                }
                Iterator it3 = subTrees.iterator();
                Intrinsics.checkNotNullExpressionValue(it3, "iterator(...)");
                while (it3.hasNext()) {
                    Object next2 = it3.next();
                    Intrinsics.checkNotNullExpressionValue(next2, "next(...)");
                    FileTreeNode2 subTree = (FileTreeNode2) next2;
                    TreeSet treeSet6 = current.children;
                    Intrinsics.checkNotNull(treeSet6);
                    treeSet6.add(new FileTreeNode(current, subTree.file, true));
                }
                TreeSet treeSet7 = current.children;
                Intrinsics.checkNotNull(treeSet7);
                // The node stays if any child is flagged or has children; otherwise, e.g. when
                // every added child was dropped as equal to an existing plain child, it is pruned.
                if (!treeSet7.isEmpty()) {
                    for (FileTreeNode child : (TreeSet<FileTreeNode>) treeSet7) {
                        if (!child.unexpanded && child.children == null) {
                            continue;
                        }
                        return;
                    }
                }
                current.pruneEmpty();
                return;
            }
            current.pruneEmpty();
            return;
        }
        // Flag clear and no children: the node gets the flag, and each flagged ancestor drops the
        // child it was reached through; an ancestor whose set empties is reset to null and the
        // climb continues.
        if (current.children == null) {
            current.children = null;
            current.unexpanded = true;
            FileTreeNode ancestor = current.parent;
            while (true) {
                FileTreeNode previous = current;
                current = ancestor;
                if (current == null || !current.unexpanded) {
                    return;
                }
                TreeSet treeSet3 = current.children;
                // The climb comes back through sets the downward walk used, so a flagged ancestor
                // here has children.
                Intrinsics.checkNotNull(treeSet3);
                treeSet3.remove(previous);
                TreeSet treeSet4 = current.children;
                Intrinsics.checkNotNull(treeSet4);
                if (!treeSet4.isEmpty()) {
                    return;
                }
                current.children = null;
                ancestor = current.parent;
            }
        }
        // Flag clear with children: pruneEmpty drops the node and its subtree.
        current.pruneEmpty();
    }

    /**
     * Returns, in visit order, each node for which UiPageFactory(12) returns true;
     * ListAddAction(1, arrayList) receives each one and holds the returned list.
     */
    public final ArrayList collectAll() {
        ArrayList arrayList = new ArrayList();
        visitNodes(new UiPageFactory(12), new ListAddAction(1, arrayList));
        return arrayList;
    }

    /**
     * Clears this node's children and flag, then removes it from a parent whose flag is clear; a
     * parent left empty is reset to null and removed from its own parent in turn. E.g. for c under
     * /a/b with b holding only c and a holding b and d: c is removed, b's set nulled, b removed
     * from a, and the climb stops because a still has d. A flagged parent stops the climb without
     * removing anything.
     */
    public final void pruneEmpty() {
        this.children = null;
        this.unexpanded = false;
        FileTreeNode parent = this.parent;
        FileTreeNode node = this;
        while (parent != null && !parent.unexpanded) {
            TreeSet treeSet = parent.children;
            Intrinsics.checkNotNull(treeSet);
            treeSet.remove(node);
            TreeSet treeSet2 = parent.children;
            Intrinsics.checkNotNull(treeSet2);
            if (!treeSet2.isEmpty()) {
                return;
            }
            parent.children = null;
            node = parent;
            parent = parent.parent;
        }
    }

    static {
        // NODE_ORDER is built when the class loads, before any node can build a set; a
        // TreeSettingListener(2) is added to FileTreeSettings.sortModeListeners in the same step.
        Comparator comparatorThen = Comparator.comparing(new KeyExtractor(12), SortComparators.createComparator());
        NODE_ORDER = comparatorThen;
        FileTreeSettings.sortModeListeners.add(new TreeSettingListener(2));
    }

    // Other names callers use for the same walks.
    public final void collect(Function1 visitor, Function1 callback) {
        visitNodes(visitor, callback);
    }

    public final void visitAll(Function1 visitor, Function1 callback) {
        visitNodes(visitor, callback);
    }

    public final ArrayList getPaths() {
        return collectAll();
    }

    public final boolean includes(List list) {
        return isPathIncluded(list);
    }

    public final void update(FileTreeNode2 fileTree) {
        mergeTree(fileTree);
    }

    /** UiPageFactory 11, 12 and 15 (Kotlin) read the flag as `comparator`. */
    public final boolean getComparator() {
        return this.unexpanded;
    }
}
