/*
 * Runs one deferred change on a file tree node, chosen by kind. Kind 0 looks the node up again
 * through PathUtils.findNode and expands what it finds, doing nothing if the lookup returns null;
 * FileGestureListener passes this kind to requestAccess. Kinds 1 and 3 unhide the node, 2 and any
 * other kind hide it, and every kind returns Unit.
 */
package app.filetree.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.paths.PathUtils;

public class NodeAction implements Function0 {
    // selects which action runs
    public final int transform;
    public final FileTreeNode2 model;

    public NodeAction(FileTreeNode2 fileNode, int kind) {
        this.transform = kind;
        this.model = fileNode;
    }

    @Override
    public Object invoke() {
        Unit unitResult;
        switch (this.transform) {
            case 0:
                FileTreeNode2 findNode = PathUtils.findNode(this.model);
                if (findNode != null) {
                    findNode.setExpanded(true);
                }
                unitResult = Unit.INSTANCE;
                break;
            case 1:
                this.model.setHidden(false);
                unitResult = Unit.INSTANCE;
                break;
            case 2:
                this.model.setHidden(true);
                unitResult = Unit.INSTANCE;
                break;
            case 3:
                this.model.setHidden(false);
                unitResult = Unit.INSTANCE;
                break;
            default:
                this.model.setHidden(true);
                unitResult = Unit.INSTANCE;
                break;
        }
        return unitResult;
    }
}
