/*
 * Runs one menu action on a file-tree node, chosen by actionId. Most branches first remove one or
 * more overlays and then push a FileTreeMenuFactory overlay with a fixed code. Others share the
 * node, show or hide it, attach a loader, or request storage access. Actions 6–9 run only when
 * OperationState.isReady() is true and otherwise show a toast. Actions 16 and 17 request access
 * and hand off to new FileMenuAction instances (codes 11 and 18), so their real work happens in a
 * later invoke().
 */
package app.adapters;

import app.filetree.ui2.FileTreeMenuFactory;
import app.filetree.ui2.FileTreeNode2;
import app.filetree.ui2.OperationState;
import app.filetree.ui2.ThemeUtils;
import app.dialog.UiUtils;
import app.files.EntryType;
import app.files.StorageFile;
import app.files.StorageHelper;
import app.util.CommonUtils;
import app.paths.PathUtils;

import com.rallalix.filetree.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Menu action callback. actionId picks the branch in invoke(), and every branch returns Unit.INSTANCE.
 */
public final class FileMenuAction implements Function0 {
    // Selects which action invoke() performs.
    public final int actionId;
    public final FileTreeNode2 fileTree;
    public final MainActivity activity;

    /**
     * Fixes actionId to 3, so this instance shares the node's file or folder.
     */
    public FileMenuAction(FileTreeNode2 fileTreeNode2, MainActivity mainActivity) {
        this.actionId = 3;
        this.fileTree = fileTreeNode2;
        this.activity = mainActivity;
    }

    public FileMenuAction(MainActivity mainActivity, FileTreeNode2 fileTreeNode2, int i) {
        this.actionId = i;
        this.activity = mainActivity;
        this.fileTree = fileTreeNode2;
    }

    @Override
    public final Object invoke() {
        FileTreeNode2 fileTreeNode2 = this.fileTree;
        MainActivity mainActivity = this.activity;
        switch (this.actionId) {
            case 0:
                // Removes only the file menu, unlike the branches that call dismissMenus.
                mainActivity.getDialogStack().removeOverlayById(FileActions.fileMenuId);
                CommonUtils.attachLoaderWithDefaults(fileTreeNode2, mainActivity, 4);
                return Unit.INSTANCE;
            case 1:
                FileActions.dismissMenus(mainActivity);
                OverlayStack dialogStack = mainActivity.getDialogStack();
                FileTreeMenuFactory fileTreeMenuFactory = new FileTreeMenuFactory(fileTreeNode2, 19);
                dialogStack.pushOverlay(fileTreeMenuFactory, null, true);
                return Unit.INSTANCE;
            case 2:
                FileActions.dismissMenus(mainActivity);
                OverlayStack dialogStack2 = mainActivity.getDialogStack();
                FileTreeMenuFactory fileTreeMenuFactory2 = new FileTreeMenuFactory(fileTreeNode2, 18);
                dialogStack2.pushOverlay(fileTreeMenuFactory2, null, true);
                return Unit.INSTANCE;
            case 3:
                FileActions.dismissMenus(mainActivity);
                StorageFile storageFile = fileTreeNode2.file;
                // Folders go to shareFolder with the StorageFile itself. Every other entry type is
                // shared as a java.io.File built from its path.
                if (storageFile.getType() == EntryType.FOLDER) {
                    mainActivity.shareFolder(storageFile);
                } else {
                    mainActivity.shareFile(new File(storageFile.getPath()));
                }
                return Unit.INSTANCE;
            case 4:
                FileActions.dismissMenus(mainActivity);
                OverlayStack dialogStack3 = mainActivity.getDialogStack();
                FileTreeMenuFactory fileTreeMenuFactory3 = new FileTreeMenuFactory(fileTreeNode2, 17);
                dialogStack3.pushOverlay(fileTreeMenuFactory3, null, true);
                return Unit.INSTANCE;
            case 5:
                // Unlike cases 16 and 17, this requests access with the flag true. The follow-up
                // is MenuAction code 20, not a FileMenuAction.
                StorageHelper.requestAccess(mainActivity, fileTreeNode2.file.getPath(), true, new MenuAction(mainActivity, fileTreeNode2, 20));
                return Unit.INSTANCE;
            case 6:
                // Actions 6–9 share this gate and the same toast resource when the state is not
                // ready.
                if (OperationState.isReady()) {
                    OverlayStack dialogStack4 = mainActivity.getDialogStack();
                    FileTreeMenuFactory fileTreeMenuFactory4 = new FileTreeMenuFactory(fileTreeNode2, 11);
                    dialogStack4.pushOverlay(fileTreeMenuFactory4, null, true);
                } else {
                    UiUtils.showToast(mainActivity, 2131755106);
                }
                return Unit.INSTANCE;
            case 7:
                if (OperationState.isReady()) {
                    OverlayStack dialogStack5 = mainActivity.getDialogStack();
                    FileTreeMenuFactory fileTreeMenuFactory5 = new FileTreeMenuFactory(fileTreeNode2, 12);
                    dialogStack5.pushOverlay(fileTreeMenuFactory5, null, true);
                } else {
                    UiUtils.showToast(mainActivity, 2131755106);
                }
                return Unit.INSTANCE;
            case 8:
                if (OperationState.isReady()) {
                    FileTreeNode2 parentNode = fileTreeNode2.parent;
                    // Throws NullPointerException for a node with no parent, so actions 8 and 9
                    // need a non-root node.
                    Intrinsics.checkNotNull(parentNode);
                    // Actions 8 and 9 both start on the parent node and differ only in this flag:
                    // false here, true in case 9.
                    FileActions.startWithAccess(mainActivity, parentNode, false);
                } else {
                    UiUtils.showToast(mainActivity, 2131755106);
                }
                return Unit.INSTANCE;
            case 9:
                if (OperationState.isReady()) {
                    FileTreeNode2 parentNode2 = fileTreeNode2.parent;
                    Intrinsics.checkNotNull(parentNode2);
                    FileActions.startWithAccess(mainActivity, parentNode2, true);
                } else {
                    UiUtils.showToast(mainActivity, 2131755106);
                }
                return Unit.INSTANCE;
            case 10:
                OverlayStack dialogStack6 = mainActivity.getDialogStack();
                FileTreeMenuFactory fileTreeMenuFactory6 = new FileTreeMenuFactory(fileTreeNode2, 15);
                dialogStack6.pushOverlay(fileTreeMenuFactory6, null, true);
                return Unit.INSTANCE;
            case 11:
                OverlayStack dialogStack7 = mainActivity.getDialogStack();
                FileTreeMenuFactory fileTreeMenuFactory7 = new FileTreeMenuFactory(fileTreeNode2, 20);
                dialogStack7.pushOverlay(fileTreeMenuFactory7, null, true);
                return Unit.INSTANCE;
            case 12:
                // Actions 12–15 remove the ContextMode primary overlay first. Actions 16 and 17
                // remove the secondary one.
                mainActivity.getDialogStack().removeOverlayById(ContextMode.primaryId);
                mainActivity.getDialogStack().pushOverlay(new FileTreeMenuFactory(fileTreeNode2, 22), null, true);
                return Unit.INSTANCE;
            case 13:
                mainActivity.getDialogStack().removeOverlayById(ContextMode.primaryId);
                FileTreeNode2 rootNode = FileTreeNode2.root;
                // Navigates only when PathUtils.isParentPath accepts the root's path and this
                // node's path in that order. The node is un-hidden either way.
                if (PathUtils.isParentPath(rootNode.file.getPath(), fileTreeNode2.file.getPath())) {
                    ThemeUtils.navigateTo(mainActivity, fileTreeNode2.file.getPath());
                }
                fileTreeNode2.setHidden(false);
                return Unit.INSTANCE;
            case 14:
                mainActivity.getDialogStack().removeOverlayById(ContextMode.primaryId);
                fileTreeNode2.setHidden(true);
                return Unit.INSTANCE;
            case 15:
                mainActivity.getDialogStack().removeOverlayById(ContextMode.primaryId);
                CommonUtils.attachLoader(fileTreeNode2, mainActivity, 49);
                return Unit.INSTANCE;
            case 16:
                mainActivity.getDialogStack().removeOverlayById(ContextMode.secondaryId);
                // After access is granted, action 11 runs and pushes overlay code 20.
                StorageHelper.requestAccess(mainActivity, fileTreeNode2.file.getPath(), false, new FileMenuAction(mainActivity, fileTreeNode2, 11));
                return Unit.INSTANCE;
            case 17:
                mainActivity.getDialogStack().removeOverlayById(ContextMode.secondaryId);
                // Action 18 has no branch of its own, so after access is granted it reaches the
                // default and pushes overlay code 21.
                StorageHelper.requestAccess(mainActivity, fileTreeNode2.file.getPath(), false, new FileMenuAction(mainActivity, fileTreeNode2, 18));
                return Unit.INSTANCE;
            default:
                // Reached by 18 and any other unlisted id.
                OverlayStack dialogStack8 = mainActivity.getDialogStack();
                FileTreeMenuFactory fileTreeMenuFactory8 = new FileTreeMenuFactory(fileTreeNode2, 21);
                dialogStack8.pushOverlay(fileTreeMenuFactory8, null, true);
                return Unit.INSTANCE;
        }
    }
}
