/*
 * Builds the progress panel for an extraction (kind 0, an ArchiveExtractor) or an archive job (any
 * other kind, a ZipArchiveTask). Each panel has an ellipsized text view above a progress bar, a
 * cancel button, and a title and view id per job. A TaskRunnable posted on the text view receives
 * the activity, the task, the bar and the file. Through the shared shown flag, only the first
 * panel appears with a delay.
 */
package app.filetree.ui2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.rallalix.filetree.MainActivity;

import java.util.List;
import java.util.concurrent.Callable;

import app.dialog.UiUtils;
import app.filetree.ui.FileTreeUi;
import app.files.StorageFile;
import app.forms.TaskRunnable;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import app.paths.PathUtils;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class TaskProgressFactory implements Function1 {
    public final int kind;
    /**
     * Must be an ArchiveExtractor for kind 0 and a ZipArchiveTask otherwise, or the cast in invoke
     * throws ClassCastException.
     */
    public final Callable task;
    public final StorageFile file;
    public final BooleanRef shown;

    public TaskProgressFactory(Callable callable, StorageFile storageFile, BooleanRef booleanRef, int i) {
        this.kind = i;
        this.task = callable;
        this.file = storageFile;
        this.shown = booleanRef;
    }

    @Override // functions.Callback
    public final Object invoke(Object obj) {
        BooleanRef shownRef;
        FrameLayout frameLayoutCreateScrollablePanel;
        switch (this.kind) {
            case 0:
                MainActivity activity = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "activity");
                View viewCreateEllipsizedTextView = FileTreeUi.createEllipsizedTextView(activity);
                ProgressBar progressBarCreateProgressBar = FileTreeUi.createProgressBar(activity);
                ArchiveExtractor archiveExtractor = (ArchiveExtractor) this.task;
                // View.post runs the TaskRunnable later on the UI thread, not during invoke.
                viewCreateEllipsizedTextView.post(new TaskRunnable(viewCreateEllipsizedTextView, activity, archiveExtractor, progressBarCreateProgressBar, this.file, 5));
                // The cancel button runs UiUpdateTask(2) holding this extractor.
                List listL = PathUtils.listOf(new Pair(android.R.string.cancel, new UiUpdateTask(2, archiveExtractor)));
                frameLayoutCreateScrollablePanel = UiUtils.createScrollablePanel(activity, CollectionsKt.listOf(new View[]{viewCreateEllipsizedTextView, progressBarCreateProgressBar}), 2131755114, null, null, listL, null, ViewIds.extract, 0, 0, 0, 0, 0, 0, 523960);
                shownRef = this.shown;
                // First build only: the panel starts at visibility 8 (GONE) and a
                // VisibilityRunnable makes it visible after 250 ms; the flag stays set, so
                // rebuilds show it at once.
                if (!shownRef.element) {
                    shownRef.element = true;
                    frameLayoutCreateScrollablePanel.setVisibility(8);
                    frameLayoutCreateScrollablePanel.postDelayed(new VisibilityRunnable(frameLayoutCreateScrollablePanel, 2), 250L);
                }
                return frameLayoutCreateScrollablePanel;
            default:
                MainActivity activity2 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity2, "activity");
                View viewCreateEllipsizedTextView2 = FileTreeUi.createEllipsizedTextView(activity2);
                ProgressBar progressBarCreateProgressBar2 = FileTreeUi.createProgressBar(activity2);
                ZipArchiveTask zipArchiveTask = (ZipArchiveTask) this.task;
                // This branch mirrors the extraction one, differing in the TaskRunnable and
                // UiUpdateTask codes, the title resource, ViewIds.archive and the
                // VisibilityRunnable mode.
                viewCreateEllipsizedTextView2.post(new TaskRunnable(viewCreateEllipsizedTextView2, activity2, zipArchiveTask, progressBarCreateProgressBar2, this.file, 4));
                List listL2 = PathUtils.listOf(new Pair(android.R.string.cancel, new UiUpdateTask(1, zipArchiveTask)));
                frameLayoutCreateScrollablePanel = UiUtils.createScrollablePanel(activity2, CollectionsKt.listOf(new View[]{viewCreateEllipsizedTextView2, progressBarCreateProgressBar2}), 2131755108, null, null, listL2, null, ViewIds.archive, 0, 0, 0, 0, 0, 0, 523960);
                shownRef = this.shown;
                if (!shownRef.element) {
                    shownRef.element = true;
                    frameLayoutCreateScrollablePanel.setVisibility(8);
                    frameLayoutCreateScrollablePanel.postDelayed(new VisibilityRunnable(frameLayoutCreateScrollablePanel, 0), 250L);
                }
                return frameLayoutCreateScrollablePanel;
        }
    }
}
