/*
 * Polls a FileCopyTask and keeps the copy progress dialog current. While the task's future is not
 * done, each run does one of two things. With no pending check it reposts
 * FileTreeUi.pendingOperation after 100 ms. With a pending check it shows the conflict dialog.
 * Either way it then writes the source and destination paths into the two text views. Once the
 * future is done, it clears the shared handler, refreshes OperationState, closes all copy dialogs
 * and moves the tree to the copied entry. If requested, it then asks for access to and opens the
 * copied paths.
 */
package app.filetree.ui2;

import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import app.adapters.OverlayStack;
import app.files.StorageHelper;
import app.filetree.ui.FileTreeUi;
import app.paths.PathUtils;
import com.rallalix.filetree.FileCopyService;
import com.rallalix.filetree.MainActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class CopyProgressPoller implements Runnable {
    public final FileCopyTask task;
    public final MainActivity activity;
    public final TextView sourceText;
    public final TextView destText;
    public final FileTreeNode2 folder;
    public final List paths;
    public final boolean openOnComplete;

    public CopyProgressPoller(FileCopyTask fileCopyTask, MainActivity mainActivity, TextView textView, TextView textView2, FileTreeNode2 folderNode, List list, boolean z) {
        this.task = fileCopyTask;
        this.activity = mainActivity;
        this.sourceText = textView;
        this.destText = textView2;
        this.folder = folderNode;
        this.paths = list;
        this.openOnComplete = z;
    }

    @Override
    public final void run() {
        try {
            if (!this.task.future.isDone()) {
                // A new run is posted only when no check is pending. While a conflict waits, this
                // run schedules nothing further.
                if (this.task.pendingKind == CopyCheck.NONE) {
                    // The run that gets posted is whatever FileTreeUi.pendingOperation holds, not
                    // this object. Nulling that field or FileTreeUi.mainHandler ends the polling.
                    CopyProgressPoller pendingOperation = FileTreeUi.pendingOperation;
                    if (pendingOperation != null) {
                        Handler mainHandler = FileTreeUi.mainHandler;
                        if (mainHandler != null) {
                            mainHandler.postDelayed(pendingOperation, 100L);
                        }
                    }
                } else {
                    this.activity.getDialogStack();
                    // The overlay check keeps repeated runs from stacking several conflict dialogs
                    // for one conflict.
                    if (!OverlayStack.hasOverlayWithId(ViewIds.COPY_CONFLICT)) {
                        // The copy service is stopped while the user decides. Each answer in
                        // CopyConflictAction starts it again.
                        this.activity.stopService(new Intent(this.activity, FileCopyService.class));
                        OverlayStack dialogStack = this.activity.getDialogStack();
                        final ItemActionDialog itemActionDialog = new ItemActionDialog(this.task, 1);
                        dialogStack.pushOverlay(itemActionDialog, new UiPageFactory(8), false);
                    }
                }
                TextView textView = this.sourceText;
                // The paths are refreshed on every unfinished run, including the one that shows
                // the conflict dialog.
                String objDisplayPath = PathUtils.displayPath(this.task.sourceEntry.getPath());
                StringBuilder sb = new StringBuilder();
                sb.append("Source:\n");
                sb.append(objDisplayPath);
                textView.setText(sb.toString());
                TextView textView2 = this.destText;
                String objDisplayPath2 = PathUtils.displayPath(this.task.targetEntry.getPath());
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Destination:\n");
                sb2.append(objDisplayPath2);
                textView2.setText(sb2.toString());
                return;
            }
            Handler mainHandler = FileTreeUi.mainHandler;
            if (mainHandler != null) {
                // Passing null drops every pending post on the shared handler, not only this
                // poller's.
                mainHandler.removeCallbacksAndMessages(null);
            }
            FileTreeUi.mainHandler = null;
            // update prunes the selection tree and notifies its listeners, and also notifies state
            // listeners if the active state changes.
            OperationState.update();
            this.activity.getDialogStack().removeOverlayById(ViewIds.COPY_CANCEL);
            this.activity.getDialogStack().removeOverlayById(ViewIds.COPY_CONFLICT);
            this.activity.getDialogStack().removeOverlayById(ViewIds.COPY_PROGRESS);
            String str = this.folder.file.getPath();
            List list = this.paths;
            String str2 = (String) CollectionsKt.first(list);
            // The last segment of the first source path is joined to the folder's path. For
            // example, /a/b/photo.jpg into folder /x gives /x/photo.jpg, and a path without '/' is
            // used whole. An empty paths list makes first throw.
            String strJoin = PathUtils.join(str, StringsKt.substringAfterLast(str2, '/', str2));
            this.activity.getTreeAdapter().setCurrentPath(strJoin);
            // get does not block here because isDone was already true. Opening needs
            // openOnComplete, no cancellation, and a true result from the future.
            if (this.openOnComplete && !this.task.cancelled && ((Boolean) this.task.future.get()).booleanValue()) {
                MainActivity mainActivity = this.activity;
                List list2 = this.paths;
                StorageHelper.requestAccessForAll(mainActivity, list2, new ActionTask(mainActivity, 2, list2));
            }
        } catch (Throwable thrown) {
            // Every throwable, including the checked exceptions get can raise, leaves run
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the future unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without a throws clause. The
        // method never returns normally.
        throw (T) thrown;
    }
}
