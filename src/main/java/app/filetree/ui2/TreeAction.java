package app.filetree.ui2;

import app.adapters.FileActions;
import app.adapters.OverlayEntry;
import app.adapters.OverlayStack;
import com.rallalix.filetree.MainActivity;

/**
 * The name FileMenuFactory uses for NodeAction's folder items (kind 3 unhides the node's
 * subfolders, kind 4 hides them). The folder menu closes first, as the breadcrumb menu's same
 * entries close theirs (FileMenuAction 13 and 14).
 */
public final class TreeAction extends NodeAction {
    public TreeAction(FileTreeNode2 fileNode, int kind) {
        super(fileNode, kind);
    }

    @Override
    public final Object invoke() {
        // The menu's view was built for the activity whose stack shows it.
        for (Object entry : OverlayStack.overlayEntries) {
            if (((OverlayEntry) entry).id == FileActions.selectionViewId) {
                ((MainActivity) ((OverlayEntry) entry).view.getContext()).getDialogStack().removeOverlayById(FileActions.selectionViewId);
                break;
            }
        }
        return super.invoke();
    }
}
