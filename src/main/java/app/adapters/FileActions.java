/*
 * Static helpers for actions on a single file-tree node. Some build overlay panels: a two-item
 * transfer panel and a five-item actions panel whose entries run MenuAction codes 13–17. Others
 * request storage access for the node's path before running a FileOperationAction, remove menu
 * overlays by id, or open a file as text in an overlay or externally depending on its size. The
 * view ids are generated once at class initialization so that panels and the calls that dismiss
 * them agree. The alias members at the end forward to these ids and methods unchanged.
 */
package app.adapters;

import app.filetree.ui2.ActionTask;
import app.filetree.ui2.Dimens;
import app.filetree.ui2.FileTreeNode2;
import app.filetree.ui2.FileTreeMenuFactory;
import app.dialog.UiUtils;
import app.files.StorageFile;
import app.files.StorageHelper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallalix.filetree.MainActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public abstract class FileActions {
    // View ids of the overlays these helpers create or dismiss.
    public static final int fileMenuId;
    public static final int transferPanelId;
    public static final int extraViewId;
    public static final int secondaryMenuId;
    public static final int fileActionsPanelId;

    static {
        // View.generateViewId returns values that do not clash with ids generated at build time.
        // Generating them in the static block fixes each id for the life of the process.
        fileMenuId = View.generateViewId();
        transferPanelId = View.generateViewId();
        extraViewId = View.generateViewId();
        secondaryMenuId = View.generateViewId();
        fileActionsPanelId = View.generateViewId();
    }

    /**
     * Requests access to the node's path with the flag false. Once access is granted,
     * FileOperationAction code 4 runs with the node and z. It differs from startWithAccess only in
     * that action code.
     */
    public static final void runWithAccess(MainActivity mainActivity, FileTreeNode2 fileTreeNode2, boolean z) {
        StorageHelper.requestAccess(mainActivity, fileTreeNode2.file.getPath(), false, new FileOperationAction(mainActivity, fileTreeNode2, z, 4));
    }

    /**
     * Removes the secondary menu first, then the file menu. The overlays are found by the ids
     * created in the static block.
     */
    public static final void dismissMenus(MainActivity mainActivity) {
        mainActivity.getDialogStack().removeOverlayById(secondaryMenuId);
        mainActivity.getDialogStack().removeOverlayById(fileMenuId);
    }

    /**
     * Two items run FileOperationAction codes 2 and 3, each carrying z. z also chooses the title
     * resource: the first id when z is false, the second when it is true.
     */
    public static final FrameLayout createTransferPanel(MainActivity mainActivity, FileTreeNode2 fileTreeNode2, boolean z) {
        return UiUtils.createScrollablePanel(mainActivity, CollectionsKt.listOf(new TextView[]{UiUtils.createTextItem(mainActivity, 2131755115, new FileOperationAction(mainActivity, fileTreeNode2, z, 2), Integer.valueOf(2131230843)), UiUtils.createTextItem(mainActivity, 2131755116, new FileOperationAction(mainActivity, fileTreeNode2, z, 3), Integer.valueOf(2131230888))}), !z ? Integer.valueOf(2131755110) : Integer.valueOf(2131755118), null, null, null, null, transferPanelId, 0, 0, 0, Dimens.dpToPx(64), 0, 0, 507640);
    }

    /**
     * Each of the five entries wraps a MenuAction with codes 13 through 17 in display order.
     * createMenuItem routes every tap through an ActionTask.
     */
    public static final FrameLayout createFileActionsPanel(FileTreeNode2 fileTreeNode2, MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        Intrinsics.checkNotNullParameter(fileTreeNode2, "fileTree");
        return UiUtils.createScrollablePanel(mainActivity, CollectionsKt.listOf(new TextView[]{createMenuItem(mainActivity, 2131755129, new MenuAction(mainActivity, fileTreeNode2, 13)), createMenuItem(mainActivity, 2131755128, new MenuAction(mainActivity, fileTreeNode2, 14)), createMenuItem(mainActivity, 2131755130, new MenuAction(mainActivity, fileTreeNode2, 15)), createMenuItem(mainActivity, 2131755127, new MenuAction(mainActivity, fileTreeNode2, 16)), createMenuItem(mainActivity, 2131755126, new MenuAction(mainActivity, fileTreeNode2, 17))}), Integer.valueOf(2131755125), null, null, null, null, fileActionsPanelId, 0, 0, 0, 0, 0, 0, 524024);
    }

    /**
     * Wraps the action in ActionTask code 4 and passes null as the item's fourth argument, where
     * createTransferPanel passes an icon resource.
     */
    public static final TextView createMenuItem(MainActivity mainActivity, int i, Function0 function0) {
        return UiUtils.createTextItem(mainActivity, i, new ActionTask(mainActivity, 4, function0), null);
    }

    public static final void startWithAccess(MainActivity mainActivity, FileTreeNode2 fileTreeNode2, boolean z) {
        // Continuation is FileOperationAction code 1, so the node and z reach that action only
        // after requestAccess calls it back.
        StorageHelper.requestAccess(mainActivity, fileTreeNode2.file.getPath(), false, new FileOperationAction(mainActivity, fileTreeNode2, z, 1));
    }

    // Files below 50000 bytes open in an overlay; others go to openFile.
    public static final void openAsText(FileTreeNode2 fileTreeNode2, MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        Intrinsics.checkNotNullParameter(fileTreeNode2, "fileTree");
        StorageFile storageFile = fileTreeNode2.file;
        Long size = storageFile.getSize();
        if (size == null || size.longValue() >= 50000) {
            mainActivity.openFile(new File(storageFile.getPath()), false, "text/*");
            return;
        }
        OverlayStack dialogStack = mainActivity.getDialogStack();
        FileTreeMenuFactory fileTreeMenuFactory = new FileTreeMenuFactory(fileTreeNode2, 10);
        // FileTreeMenuFactory code 10 builds the overlay content from the node.
        dialogStack.pushOverlay(fileTreeMenuFactory, null, true);
    }

    // Other names callers use for the ids and helpers above (same ids, same calls). Declared
    // after the static block, so they read the generated ids.
    public static final int selectionViewId = fileMenuId;
    public static final int layoutViewId = fileMenuId;
    public static final int iconViewId = extraViewId;
    public static final int listViewId = secondaryMenuId;

    public static final void openFileAsText(FileTreeNode2 fileTreeNode2, MainActivity mainActivity) {
        openAsText(fileTreeNode2, mainActivity);
    }

    public static final FrameLayout createFileMenu(FileTreeNode2 fileTreeNode2, MainActivity mainActivity) {
        return createFileActionsPanel(fileTreeNode2, mainActivity);
    }

    public static final FrameLayout createChoiceLayout(MainActivity mainActivity, FileTreeNode2 fileTreeNode2, boolean z) {
        return createTransferPanel(mainActivity, fileTreeNode2, z);
    }

    public static final void confirmAndRun(MainActivity mainActivity, FileTreeNode2 fileTreeNode2, boolean z) {
        startWithAccess(mainActivity, fileTreeNode2, z);
    }

    public static final void showOpenChoices(MainActivity mainActivity, FileTreeNode2 fileTreeNode2, boolean z) {
        runWithAccess(mainActivity, fileTreeNode2, z);
    }
}
