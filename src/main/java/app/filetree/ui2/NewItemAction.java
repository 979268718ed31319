/*
 * Creates a new file or folder in two steps. Mode 1, built with the pad view, collapses the pad
 * and pushes an ActivityCallback dialog for the folder. Mode 0, built with the name field, creates
 * the entry. It checks the name against the node that PathUtils.toFileNode returns for the folder,
 * then closes the name dialog and the menu. On success it announces the new path through
 * ThemeUtils.notifyFileAdded and selects it in the tree adapter.
 */
package app.filetree.ui2;

import android.view.View;
import android.widget.EditText;

import app.adapters.ActivityCallback;
import app.adapters.MenuIds;
import app.adapters.OverlayStack;
import app.adapters.PadView;
import app.dialog.UiUtils;
import app.files.StorageFile;
import app.paths.PathUtils;
import com.rallalix.filetree.MainActivity;
import com.rallalix.filetree.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NewItemAction implements Function0 {
    public final int mode;
    public final View target;
    public final MainActivity activity;
    public final FileTreeNode2 folder;
    public final boolean makeFolder;

    public NewItemAction(EditText editText, FileTreeNode2 folderNode, MainActivity mainActivity, boolean makeFolder) {
        this.mode = 0;
        this.target = editText;
        this.folder = folderNode;
        this.activity = mainActivity;
        this.makeFolder = makeFolder;
    }

    public NewItemAction(FileTreeNode2 folderNode, PadView padView, MainActivity mainActivity, boolean makeFolder) {
        this.mode = 1;
        this.target = padView;
        this.activity = mainActivity;
        this.folder = folderNode;
        this.makeFolder = makeFolder;
    }

    @Override
    public final Object invoke() {
        FileTreeNode2 parentNode;
        StorageFile storageFile2 = null;
        StorageFile storageFile3 = null;
        switch (this.mode) {
            case 0:
                EditText editText = (EditText) this.target;
                StorageFile storageFile;
                String obj = editText.getText().toString();
                // An empty name does nothing and leaves the dialog open. Every path returns
                // Unit.INSTANCE.
                if (obj.length() != 0) {
                    // The duplicate check and the creation both use this converted node rather
                    // than folder itself. A null result makes the name look free and makes
                    // creation fail with a toast.
                    parentNode = PathUtils.toFileNode(this.folder);
                    if ((parentNode != null ? parentNode.findChild(obj) : null) != null) {
                        // A duplicate name keeps the dialog open so the user can edit it.
                        UiUtils.showToast(this.activity, R.string.msg_already_exists, obj);
                    } else {
                        OverlayStack dialogStack = this.activity.getDialogStack();
                        // The dialogs close before creation, so after a failure only the toast
                        // remains.
                        dialogStack.removeOverlayById(ViewIds.NEW_ENTRY);
                        this.activity.getDialogStack().removeOverlayById(MenuIds.menuId);
                        // When makeFolder is true, a folder is made with createDirectory;
                        // otherwise a file is made with createChild. A null parent or file gives
                        // null in both cases.
                        if (this.makeFolder) {
                            if (parentNode != null && (storageFile = parentNode.file) != null) {
                                storageFile2 = storageFile.createDirectory(obj);
                            }
                        } else if (parentNode != null && (storageFile = parentNode.file) != null) {
                            storageFile2 = storageFile.createChild(obj);
                        }
                        storageFile3 = storageFile2;
                        if (storageFile3 != null) {
                            // Listeners learn of the new path before the adapter moves its current
                            // path to it.
                            ThemeUtils.notifyFileAdded(storageFile3.getPath());
                            this.activity.getTreeAdapter().setCurrentPath(storageFile3.getPath());
                        } else {
                            UiUtils.showToast(this.activity, R.string.msg_create_failed, obj);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                PadView padView = (PadView) this.target;
                // The pad collapses before the dialog is pushed, and the push uses true as its
                // last argument.
                padView.collapseToMain();
                OverlayStack dialogStack2 = this.activity.getDialogStack();
                // The folder and the makeFolder flag go on to the dialog, with kind 0.
                ActivityCallback activityCallback = new ActivityCallback(this.folder, this.makeFolder, 0);
                dialogStack2.pushOverlay(activityCallback, null, true);
                return Unit.INSTANCE;
        }
    }
}
