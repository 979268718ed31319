/*
 * Runs one of three actions on a FileCopyTask, chosen by mode. Mode 0 pushes an ItemActionDialog
 * for the task. Mode 1 closes the cancel dialog and marks the task cancelled. Any other mode
 * answers a pending conflict with CANCEL and closes the conflict dialog.
 */
package app.filetree.ui2;

import app.adapters.OverlayStack;
import com.rallalix.filetree.MainActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CopyCancelAction implements Function0 {
    public final int mode;
    public final FileCopyTask task;
    public final MainActivity activity;

    /**
     * This constructor fixes mode 2, which falls to the default branch that cancels a pending
     * conflict.
     */
    public CopyCancelAction(FileCopyTask task, MainActivity activity) {
        this.mode = 2;
        this.task = task;
        this.activity = activity;
    }

    public CopyCancelAction(MainActivity mainActivity, FileCopyTask fileCopyTask, int i) {
        this.mode = i;
        this.activity = mainActivity;
        this.task = fileCopyTask;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                OverlayStack dialogStack = this.activity.getDialogStack();
                final ItemActionDialog itemActionDialog = new ItemActionDialog(this.task, 0);
                // The dialog is built with kind 0 and pushed with true. CopyProgressPoller builds
                // the same dialog type with kind 1 for conflicts.
                dialogStack.pushOverlay(itemActionDialog, null, true);
                return Unit.INSTANCE;
            case 1:
                MainActivity mainActivity = this.activity;
                FileCopyTask fileCopyTask = this.task;
                mainActivity.getDialogStack().removeOverlayById(ViewIds.COPY_CANCEL);
                // Only the flag is set here. CopyProgressPoller reads it at completion to skip
                // opening the copied paths.
                fileCopyTask.cancelled = true;
                return Unit.INSTANCE;
            default:
                fileCopyTask = this.task;
                ConflictChoice conflictChoice = ConflictChoice.CANCEL;
                // false is passed where the conflict dialog passes its switch state.
                fileCopyTask.answer(conflictChoice, false);
                this.activity.getDialogStack().removeOverlayById(ViewIds.COPY_CONFLICT);
                return Unit.INSTANCE;
        }
    }
}
