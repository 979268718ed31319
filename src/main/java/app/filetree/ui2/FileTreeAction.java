package app.filetree.ui2;

import app.files.StorageFile;
import app.paths.PathUtils;
import app.tasks.DelayedUpdate;

import java.util.ArrayList;
import java.util.TreeSet;

public final class FileTreeAction implements D2.l_2 {
    public final int mode;
    public final FileMenuController controller;

    public FileTreeAction(FileMenuController fileMenuController, int i) {
        this.mode = i;
        this.controller = fileMenuController;
    }

    @Override
    public final Object c(Object obj) {
        FileMenuController fileMenuController = this.controller;
        int i = this.mode;
        FileNode fileTree = (FileNode) obj;
        switch (i) {
            case 0:
                // Mode 0 ignores its argument and works from the root and the first visible entry.
                E2.h_2.e(fileTree, "<unused var>");
                ArrayList arrayList = FileNode.allNodes;
                // The root reports hidden by an ancestor. Scroll near the node resolved for its
                // path, then post the follow-up update for that node.
                if (FileNode.root.isHiddenByAncestor()) {
                    FileNode fileNode = FileTreeRegistry.resolveNode(FileNode.root.file.getPath(), true);
                    E2.h_2.b(fileNode);
                    fileMenuController.scrollToFile(fileNode.advance(1), (Integer) null);
                    fileMenuController.listView.post(new DelayedUpdate(fileMenuController, 3, fileNode));
                    break;
                } else if (!PathUtils.isSubPath(fileMenuController.getFirstVisibleFile().file.getPath(), FileNode.root.file.getPath())) {
                    fileMenuController.scrollToFile(FileNode.root.advance(1), (Integer) null);
                    break;
                } else if (fileMenuController.getFirstVisibleFile().isHiddenByAncestor()) {
                    FileNode fileNode2 = FileTreeRegistry.resolveNode(fileMenuController.getFirstVisibleFile().file.getPath(), true);
                    E2.h_2.b(fileNode2);
                    StorageFile tempFile = fileNode2.file;
                    if (!E2.h_2.a(tempFile.getPath(), fileMenuController.getFirstVisibleFile().file.getPath())) {
                        FileNode fileNode3 = fileMenuController.getFirstVisibleFile();
                        // Walks up until the parent is the resolved node. This relies on that node
                        // being an ancestor of the first visible entry.
                        while (!E2.h_2.a(tempFile.getPath(), fileNode3.parent.file.getPath())) {
                            fileNode3 = fileNode3.parent;
                        }
                        TreeSet children = fileNode2.children;
                        // Prefers the sibling after that branch. With no such sibling, or no
                        // children, reveal the resolved node's last visible descendant.
                        FileNode nextFile = children == null ? null : (FileNode) children.higher(fileNode3);
                        if (nextFile == null) {
                            fileMenuController.revealFile(fileNode2.lastVisibleDescendant());
                            break;
                        } else {
                            fileMenuController.revealFile(nextFile);
                            break;
                        }
                    } else {
                        fileMenuController.scrollToFile(fileNode2, (Integer) null);
                        break;
                    }
                } else {
                    fileMenuController.scrollToFile(fileMenuController.getFirstVisibleFile(), (Integer) null);
                    break;
                }
            default:
                // Other modes rebind the row for this node's path, only if one is currently shown.
                E2.h_2.e(fileTree, "fileTree");
                FileItemView item = fileMenuController.findViewByPath(fileTree.file.getPath());
                if (item != null) {
                    fileMenuController.bindView(item, fileTree);
                    break;
                }
                break;
        }
        return s2.f.c;
    }
}
