/*
 * Turns gestures on one file tree row into actions on its node and file. onLongPress and
 * onSingleTapUp act only while the row's tag still equals the node this listener was made for. A
 * long press passes the touch point to FileMenuFactory for a context menu overlay and marks the
 * file's path, with ActionCallback kind 0 passed along to clear that mark. A single tap either
 * runs a callback on the expander or, by file type and category, expands or collapses the node,
 * opens the file or its text, hands a zip to ActionTask kind 3, or pushes a FileTreeMenuFactory
 * overlay.
 */
package app.filetree.ui2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.adapters.FileActions;
import app.adapters.FileTypeInfo;
import app.adapters.MenuIds;
import app.adapters.OverlayStack;
import app.dialog.UiUtils;
import app.files.FileCategory;
import app.files.StorageFile;
import app.files.StorageHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.paths.PathUtils;
import com.rallalix.filetree.MainActivity;

import java.io.File;

public final class FileGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final FileListAdapter model;
    /**
     * The node this listener was built for; it is compared with the row's tag, so a row since
     * bound to another node ignores the gesture.
     */
    public final FileTreeNode2 node;
    public final FileTreeRow rowView;
    public final StorageFile storageFile;

    public FileGestureListener(FileTreeRow fileTreeRow, FileTreeNode2 node, StorageFile file, FileListAdapter adapter) {
        this.rowView = fileTreeRow;
        this.node = node;
        this.storageFile = file;
        this.model = adapter;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Shows the pressed state at once and returns true to claim the down event for the rest of
        // the gesture.
        this.rowView.setPressed(true);
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        FileTreeRow rowView = this.rowView;
        Object tag = rowView.getTag();
        FileTreeNode2 node = this.node;
        if (Intrinsics.areEqual(node, tag)) {
            this.model.activity.getDialogStack();
            // No menu opens while an overlay with MenuIds.menuId or FileActions.selectionViewId is
            // already on the dialog stack.
            if (!OverlayStack.hasOverlayWithId(MenuIds.menuId)) {
                this.model.activity.getDialogStack();
                if (!OverlayStack.hasOverlayWithId(FileActions.selectionViewId)) {
                    rowView.performLongClick();
                    // Touch coordinates are relative to the row, so adding its left and top moves
                    // them into the parent's coordinates. y is also pushed down by the top inset plus
                    // iconSize. Example: getY 10, top 200, inset 4, iconSize 24 gives y 238.
                    float x = e.getX() + rowView.getLeft();
                    float y = e.getY() + rowView.getTop() + Dimens.insets.top + Dimens.iconSize;
                    boolean circular;
                    // The action pad style decides both the menu shape passed to FileMenuFactory
                    // and the analytics event name logged below.
                    if (FileTreeSettings.actionPadStyle == ActionPadStyle.CIRCULAR_ACTION_PAD) {
                        circular = true;
                    } else {
                        circular = false;
                    }
                    OverlayStack dialogStack = this.model.activity.getDialogStack();
                    dialogStack.pushOverlay(new FileMenuFactory(circular, node, x, y), new ActionCallback(0, this.storageFile), true);
                    // currentPath is set and the row rebound after the menu is pushed, so the row
                    // redraws with its path marked.
                    FileListAdapter.currentPath = this.storageFile.getPath();
                    rowView.bindFileTree();
                    String eventType = circular ? "file_context_menu_action_pad" : "file_context_menu_vertical_menu";
                    AnalyticsHolder.getFirebaseAnalytics().logEvent(eventType, null);
                }
            }
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        FileTreeRow bigItem = this.rowView;
        Object tag = bigItem.getTag();
        FileTreeNode2 node = this.node;
        if (Intrinsics.areEqual(node, tag)) {
            bigItem.performClick();
            // a tap left of the label acts on the expander
            if (e.getX() < bigItem.getChildAt(1).getLeft()) {
                // UiPageFactory kind 13 receives the node that PathUtils.findNode returns; nothing
                // runs when that is null.
                Function1 callback = new UiPageFactory(13);
                Intrinsics.checkNotNullParameter(node, "<this>");
                FileTreeNode2 findNode = PathUtils.findNode(node);
                if (findNode != null) {
                    callback.invoke(findNode);
                }
            } else {
                StorageFile storageFile = this.storageFile;
                // Type ordinal 0 expands or collapses the node, ordinals 1 and 3 are handled as
                // files, and any other type ignores the tap.
                switch (storageFile.getType().ordinal()) {
                    case 0:
                        FileTreeNode2 it = PathUtils.findNode(node);
                        if (it != null) {
                            // A loaded node collapses. Otherwise access is requested first, and
                            // NodeAction 0 expands the node afterwards.
                            if (it.loaded) {
                                it.setExpanded(false);
                            } else {
                                StorageHelper.requestAccess(this.model.activity, it.file.getPath(), true, new NodeAction(it, 0));
                            }
                        }
                        break;
                    case 1:
                    case 3:
                        boolean canRead = storageFile.canRead();
                        FileListAdapter adapter = this.model;
                        // An unreadable file only shows a toast with its path, and nothing is
                        // opened.
                        if (!canRead) {
                            UiUtils.showToast(adapter.activity, 2131755166, storageFile.getPath());
                        } else {
                            FileTypeInfo fileTypeInfo = StorageHelper.getFileCategory(storageFile);
                            // Category ordinals pick the handler: 0 sends a zip to ActionTask and
                            // anything else to openFile, 1 opens as text, 3 and 6 push menu kinds
                            // 3 and 4, and 2 or any other value falls through to openFile.
                            switch (((FileCategory) fileTypeInfo.category).ordinal()) {
                                case 0:
                                    // Access is requested for the zip's parent folder, not for the
                                    // zip, with ActionTask kind 3 as the follow-up. checkNotNull
                                    // throws if the node has no parent.
                                    if (((String) fileTypeInfo.extension).equals("zip")) {
                                        MainActivity activity = adapter.activity;
                                        FileTreeNode2 parent = node.parent;
                                        Intrinsics.checkNotNull(parent);
                                        StorageHelper.requestAccess(activity, parent.file.getPath(), false, new ActionTask(adapter, 3, node));
                                        break;
                                    } else {
                                        adapter.activity.openFile(new File(storageFile.getPath()), false, null);
                                        break;
                                    }
                                case 1:
                                    FileActions.openFileAsText(node, adapter.activity);
                                    break;
                                case 2:
                                default:
                                    MainActivity activity = adapter.activity;
                                    File file = new File(storageFile.getPath());
                                    activity.openFile(file, false, null);
                                    break;
                                case 3:
                                    OverlayStack dialogStack = adapter.activity.getDialogStack();
                                    FileTreeMenuFactory factory = new FileTreeMenuFactory(node, 3);
                                    dialogStack.pushOverlay(factory, null, true);
                                    break;
                                case 6:
                                    OverlayStack dialogStack2 = adapter.activity.getDialogStack();
                                    FileTreeMenuFactory factory2 = new FileTreeMenuFactory(node, 4);
                                    dialogStack2.pushOverlay(factory2, null, true);
                                    break;
                            }
                        }
                        break;
                }
            }
        }
        // Returns true whether or not the tag matched or any branch acted, so every tap counts as
        // consumed.
        return true;
    }
}
