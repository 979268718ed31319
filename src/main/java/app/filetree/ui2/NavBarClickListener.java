package app.filetree.ui2;

import android.view.View;

import com.rallalix.filetree.MainActivity;

/**
 * Kind 0: the menu button opens the main menu. Kind 1: the operation button opens the selection
 * panel. Kinds 2 and 3: the list's corner buttons jump up to the folder of the top row, or down
 * past the folder of the bottom row, like the first entries of BreadcrumbScrollListener's trails.
 */
public final class NavBarClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public NavBarClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.getDialogStack().pushOverlay(MainMenuFactory.MAIN_MENU, null, true);
                return;
            case 1:
                this.activity.getDialogStack().pushOverlay(SelectionDialogFactory.SELECTION_DIALOG, null, true);
                return;
            case 2: {
                FileListAdapter adapter = this.activity.getTreeAdapter();
                // At the top level the parent is the root, and revealing it shows the first row.
                FileTreeNode2 parent = adapter.getFirstVisibleFile().parent;
                if (parent != null) {
                    adapter.revealFile(parent);
                }
                return;
            }
            default: {
                FileListAdapter adapter = this.activity.getTreeAdapter();
                FileTreeNode2 parent = adapter.getLastVisibleFile().parent;
                FileTreeNode2 next = parent == null ? null : parent.nextNode();
                // Past the last folder there is no next row: the last row is shown instead.
                adapter.revealFile(next != null ? next : FileTreeNode2.root.lastDescendant());
                return;
            }
        }
    }
}
