package tasks;

import android.widget.TextView;

import app.filetree.ui2.OperationState;
import app.filetree.ui2.ScanTask;
import app.filetree.ui2.ViewIds;
import app.paths.PathUtils;
import com.rallalix.filetree.MainActivity;

/**
 * Posted on the text view of a progress dialog; kind 11 follows a running delete (ScanTask).
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object task;
    public final TextView view;
    public final MainActivity activity;

    public DeferredRunnable(Object task, TextView view, MainActivity activity, int kind) {
        this.kind = kind;
        this.task = task;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11:
                ScanTask scanTask = (ScanTask) this.task;
                this.view.setText(PathUtils.displayPath(scanTask.currentPath));
                // Re-posts itself every 100 ms until the delete finishes. Removing the dialog then
                // runs its close callback, which stops FileDeleteService.
                if (!scanTask.future.isDone()) {
                    this.view.postDelayed(this, 100L);
                } else {
                    // A delete of the selection ends it, as its move does (FileTreeUi.pasteFiles),
                    // so the nav-bar button and the row marks go.
                    if (scanTask.selection == OperationState.selection) {
                        OperationState.clear();
                    }
                    this.activity.getDialogStack().removeOverlayById(ViewIds.loadingDialog);
                }
                return;
            default:
                return;
        }
    }
}
