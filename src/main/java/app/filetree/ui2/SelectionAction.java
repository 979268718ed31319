package app.filetree.ui2;

import app.core.UnitResult;
import app.functions.ChangeListener;
import app.paths.PathUtils;

/**
 * ChangeListener with five actions picked by transform. 0 expands the node found by
 * PathUtils.findNode. 1 and 3 unhide the model, and 2 and any other value hide it.
 */
public final class SelectionAction implements ChangeListener {
    // selects which action runs
    public final int transform;
    public final FileTreeNode2 model;

    public SelectionAction(FileTreeNode2 fileNode, int kind) {
        this.transform = kind;
        this.model = fileNode;
    }

    @Override
    public final Object invoke() {
        UnitResult unitResult;
        switch (this.transform) {
            case 0:
                FileTreeNode2 findNode = PathUtils.findNode(this.model);
                // findNode may return null, and then nothing is expanded.
                if (findNode != null) {
                    findNode.setExpanded(true);
                }
                unitResult = UnitResult.INSTANCE;
                break;
            case 1:
                this.model.setHidden(false);
                unitResult = UnitResult.INSTANCE;
                break;
            case 2:
                this.model.setHidden(true);
                unitResult = UnitResult.INSTANCE;
                break;
            case 3:
                this.model.setHidden(false);
                unitResult = UnitResult.INSTANCE;
                break;
            default:
                this.model.setHidden(true);
                unitResult = UnitResult.INSTANCE;
                break;
        }
        return unitResult;
    }
}
