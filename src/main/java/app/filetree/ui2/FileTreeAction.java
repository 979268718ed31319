/*
 * Tree callback bound to a FileListAdapter. Mode 0 ignores its node argument and re-anchors the
 * list's scroll position. Any other mode rebinds the row showing the given node, if such a row is
 * currently found. Mode 0 tests three things in order: whether FileTreeNode2.root reports
 * isHiddenByAncestor, whether the first visible row lies outside root's path, and whether that row
 * reports isHiddenByAncestor. If none holds, it simply scrolls back to the first visible row.
 */
package app.filetree.ui2;

import app.files.StorageFile;
import app.paths.PathUtils;
import app.runnables.DelayedUpdate;

import java.util.ArrayList;
import java.util.TreeSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FileTreeAction implements Function1 {
    public final int mode;
    public final FileListAdapter adapter;

    public FileTreeAction(FileListAdapter adapter, int i) {
        this.mode = i;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        FileTreeNode2 fileTree = (FileTreeNode2) obj;
        switch (this.mode) {
            case 0:
                // The node argument is ignored here, but it still must not be null.
                Intrinsics.checkNotNullParameter(fileTree, "<unused var>");
                if (FileTreeNode2.root.isHiddenByAncestor()) {
                    // findNode is given root's path with true. The list scrolls one step past the
                    // returned node via advance(1), and a DelayedUpdate for that node is posted to
                    // the list view so it runs after this scroll request.
                    FileTreeNode2 fileNode = ThemeUtils.findNode(FileTreeNode2.root.file.getPath(), true);
                    Intrinsics.checkNotNull(fileNode);
                    this.adapter.scrollToFile(fileNode.advance(1), null);
                    this.adapter.listView.post(new DelayedUpdate(this.adapter, 3, fileNode));
                    break;
                } else if (!PathUtils.isSubPath(this.adapter.getFirstVisibleFile().file.getPath(), FileTreeNode2.root.file.getPath())) {
                    this.adapter.scrollToFile(FileTreeNode2.root.advance(1), null);
                    break;
                } else if (this.adapter.getFirstVisibleFile().isHiddenByAncestor()) {
                    FileTreeNode2 fileNode2 = ThemeUtils.findNode(this.adapter.getFirstVisibleFile().file.getPath(), true);
                    Intrinsics.checkNotNull(fileNode2);
                    StorageFile tempFile = fileNode2.file;
                    // A returned node with a different path is treated as an ancestor of the first
                    // visible row. A matching path falls to the plain scroll in the else branch.
                    if (!Intrinsics.areEqual(tempFile.getPath(), this.adapter.getFirstVisibleFile().file.getPath())) {
                        FileTreeNode2 fileNode3 = this.adapter.getFirstVisibleFile();
                        // The loop climbs until a parent's path equals the found node's path, so
                        // it depends on that node being an ancestor. For example, with found /a
                        // and first visible /a/b/c, it stops at /a/b.
                        while (!Intrinsics.areEqual(tempFile.getPath(), fileNode3.parent.file.getPath())) {
                            fileNode3 = fileNode3.parent;
                        }
                        TreeSet children = fileNode2.children;
                        // TreeSet.higher gives the found node's child ordered right after that
                        // one. In the example that is the sibling after /a/b, or, if /a/b is last
                        // or /a has no children set, /a's last visible descendant.
                        FileTreeNode2 nextFile = children == null ? null : (FileTreeNode2) children.higher(fileNode3);
                        if (nextFile == null) {
                            this.adapter.revealFile(fileNode2.lastVisibleDescendant());
                            break;
                        } else {
                            this.adapter.revealFile(nextFile);
                            break;
                        }
                    } else {
                        this.adapter.scrollToFile(fileNode2, null);
                        break;
                    }
                } else {
                    this.adapter.scrollToFile(this.adapter.getFirstVisibleFile(), null);
                    break;
                }
            default:
                Intrinsics.checkNotNullParameter(fileTree, "fileTree");
                // Only a row currently found for that path is rebound. An unmatched path does
                // nothing.
                FileItemView item = this.adapter.findViewByPath(fileTree.file.getPath());
                if (item != null) {
                    this.adapter.bindView(item, fileTree);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
