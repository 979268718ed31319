/*
 * Answers a copy conflict from the conflict dialog. Mode 0 chooses SKIP, mode 1 MERGE, and any
 * other mode OVERWRITE. Each branch starts FileCopyService again, passes the choice and the switch
 * state to FileCopyTask.answer, then removes the conflict overlay. The restart is needed because
 * CopyProgressPoller stops the service when it shows this dialog.
 */
package app.filetree.ui2;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.rallalix.filetree.FileCopyService;
import com.rallalix.filetree.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CopyConflictAction implements Function0 {
    public final int mode;
    public final MainActivity activity;
    public final FileCopyTask task;
    public final SwitchCompat checkBox;

    public CopyConflictAction(MainActivity mainActivity, FileCopyTask fileCopyTask, SwitchCompat toggle, int i) {
        this.mode = i;
        this.activity = mainActivity;
        this.task = fileCopyTask;
        this.checkBox = toggle;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                mainActivity.startService(new Intent(mainActivity, FileCopyService.class));
                ConflictChoice conflictChoice = ConflictChoice.SKIP;
                // The switch is read at click time, so toggling it before pressing a button is
                // what counts.
                boolean zIsChecked = this.checkBox.isChecked();
                FileCopyTask fileCopyTask = this.task;
                fileCopyTask.answer(conflictChoice, zIsChecked);
                // The overlay is removed only after answer has run. The poller shows a conflict
                // dialog only while no COPY_CONFLICT overlay exists.
                mainActivity.getDialogStack().removeOverlayById(ViewIds.COPY_CONFLICT);
                return Unit.INSTANCE;
            case 1:
                MainActivity mainActivity2 = this.activity;
                mainActivity2.startService(new Intent(mainActivity2, FileCopyService.class));
                ConflictChoice conflictChoice2 = ConflictChoice.MERGE;
                boolean zIsChecked2 = this.checkBox.isChecked();
                FileCopyTask fileCopyTask2 = this.task;
                fileCopyTask2.answer(conflictChoice2, zIsChecked2);
                mainActivity2.getDialogStack().removeOverlayById(ViewIds.COPY_CONFLICT);
                return Unit.INSTANCE;
            default:
                MainActivity mainActivity3 = this.activity;
                mainActivity3.startService(new Intent(mainActivity3, FileCopyService.class));
                ConflictChoice conflictChoice3 = ConflictChoice.OVERWRITE;
                boolean zIsChecked3 = this.checkBox.isChecked();
                FileCopyTask fileCopyTask3 = this.task;
                fileCopyTask3.answer(conflictChoice3, zIsChecked3);
                mainActivity3.getDialogStack().removeOverlayById(ViewIds.COPY_CONFLICT);
                return Unit.INSTANCE;
        }
    }
}
