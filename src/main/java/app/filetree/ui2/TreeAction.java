package app.filetree.ui2;

/**
 * The name FileMenuFactory uses for SelectionAction's folder items (kind 3 unhides the node's
 * subfolders, kind 4 hides them): the same class.
 */
public final class TreeAction extends SelectionAction {
    public TreeAction(FileTreeNode2 fileNode, int kind) {
        super(fileNode, kind);
    }
}
