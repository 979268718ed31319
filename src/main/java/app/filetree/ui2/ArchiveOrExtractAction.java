/*
 * Handles the confirm button of the archive-name and extract-name dialogs. It reads a name from
 * the text field and refuses it with a toast if a child of that name already exists. Otherwise it
 * closes the name dialog and the menu, creates the target, starts the matching service and pushes
 * a progress overlay that tracks the new task. An empty name returns without doing anything, so
 * the dialog stays open. A failed creation is reported by toast after the dialogs are already
 * gone.
 */
package app.filetree.ui2;

import android.content.Intent;
import android.widget.EditText;

import app.adapters.MenuIds;
import app.dialog.UiUtils;
import app.files.StorageFile;
import com.rallalix.filetree.FileArchiveService;
import com.rallalix.filetree.FileExtractService;
import com.rallalix.filetree.MainActivity;
import com.rallalix.filetree.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Mode 0 archives the folder into a newly created sibling. Any other mode extracts into the
 * sibling returned by createDirectory. Names are resolved in folder.parent, not in the folder
 * itself.
 */
public final class ArchiveOrExtractAction implements Function0 {
    public final int mode;
    public final EditText input;
    public final FileTreeNode2 folder;
    public final MainActivity activity;

    public ArchiveOrExtractAction(EditText editText, FileTreeNode2 folderNode, MainActivity mainActivity, int i) {
        this.mode = i;
        this.input = editText;
        this.folder = folderNode;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        StorageFile storageFileCreateChild;
        StorageFile storageFile;
        switch (this.mode) {
            case 0:
                String str = this.input.getText().toString();
                // Empty input is ignored here and in the extract branch. Unit.INSTANCE is still
                // returned, and nothing is closed.
                if (str.length() != 0) {
                    // A null parent makes the lookup yield null, so the name counts as free.
                    // Creation below then fails for the same null parent and shows
                    // msg_create_failed instead.
                    StorageFile childByName = this.folder.parent != null ? this.folder.parent.findChild(str) : null;
                    MainActivity mainActivity = this.activity;
                    if (childByName != null) {
                        UiUtils.showToast(mainActivity, R.string.msg_already_exists, str);
                    } else {
                        // Both overlays are removed before anything is created. A failed create
                        // therefore leaves only the toast, not the dialog for a retry.
                        mainActivity.getDialogStack().removeOverlayById(ViewIds.ARCHIVE_NAME);
                        this.activity.getDialogStack().removeOverlayById(MenuIds.menuId);
                        if (this.folder.parent == null || this.folder.parent.file == null) {
                            storageFileCreateChild = null;
                        } else {
                            // Archiving writes into a new entry made with createChild, the same
                            // call NewItemAction uses to make files.
                            storageFileCreateChild = this.folder.parent.file.createChild(str);
                        }
                        if (storageFileCreateChild == null) {
                            UiUtils.showToast(this.activity, R.string.msg_create_failed, str);
                        } else {
                            MainActivity mainActivity2 = this.activity;
                            // The service is started before the task object and its overlay exist.
                            // Each successful branch does this, with the service that matches its
                            // mode.
                            mainActivity2.startService(new Intent(mainActivity2, FileArchiveService.class));
                            final ZipArchiveTask zipArchiveTask = new ZipArchiveTask(this.folder.file, storageFileCreateChild);
                            // A fresh flag is made for each run and handed to the progress overlay
                            // with the task and its target.
                            final Ref.BooleanRef completionFlag = new Ref.BooleanRef();
                            // The archive branch passes 1 to TaskProgressFactory and 7 to
                            // UiPageFactory. The extract branch passes 0 and 5. Both push with
                            // false as the last argument.
                            this.activity.getDialogStack().pushOverlay(new TaskProgressFactory(zipArchiveTask, storageFileCreateChild, completionFlag, 1), new UiPageFactory(7), false);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                String str2 = this.input.getText().toString();
                if (str2.length() != 0) {
                    if (this.folder.parent != null) {
                        storageFile = this.folder.parent.findChild(str2);
                    } else {
                        storageFile = null;
                    }
                    MainActivity mainActivity3 = this.activity;
                    if (storageFile != null) {
                        UiUtils.showToast(mainActivity3, R.string.msg_already_exists, str2);
                    } else {
                        mainActivity3.getDialogStack().removeOverlayById(ViewIds.EXTRACT_NAME);
                        this.activity.getDialogStack().removeOverlayById(MenuIds.menuId);
                        if (this.folder.parent == null || this.folder.parent.file == null) {
                            storageFileCreateChild = null;
                        } else {
                            // Extraction needs a directory to unpack into, so createDirectory is
                            // used here rather than createChild.
                            storageFileCreateChild = this.folder.parent.file.createDirectory(str2);
                        }
                        if (storageFileCreateChild == null) {
                            UiUtils.showToast(this.activity, R.string.msg_create_failed, str2);
                        } else {
                            MainActivity mainActivity4 = this.activity;
                            mainActivity4.startService(new Intent(mainActivity4, FileExtractService.class));
                            // The selected entry is the source and the newly created directory is
                            // the destination.
                            final ArchiveExtractor archiveExtractor = new ArchiveExtractor(this.folder.file, storageFileCreateChild);
                            final Ref.BooleanRef completionFlag2 = new Ref.BooleanRef();
                            this.activity.getDialogStack().pushOverlay(new TaskProgressFactory(archiveExtractor, storageFileCreateChild, completionFlag2, 0), new UiPageFactory(5), false);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
