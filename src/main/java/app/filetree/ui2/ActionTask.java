package app.filetree.ui2;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.adapters.FileActions;
import app.adapters.HistoryPanel;

import com.google.android.gms.internal.measurement.w1;
import com.rallalix.filetree.FileDeleteService;
import com.rallalix.filetree.MainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Actions that carry a payload besides their host, chosen by kind: 0 loads the app list into a
 * ListView, 1 deletes the confirmed selection, 2 deletes the sources of a finished move, 3 opens
 * the extract dialog for a zip, 4 closes the open-as panel and runs the chosen action, 5 applies
 * the history limit typed in, 6 shows the current limit under the limit row.
 */
public final class ActionTask implements Function0 {
    public final Object host;
    public final int kind;
    public final Object payload;

    public ActionTask(Object host, int kind, Object payload) {
        this.host = host;
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 6: the limit row of the history options page. Runs again whenever the limit changes.
     */
    public ActionTask(LinearLayout limitItem, MainActivity activity) {
        this(limitItem, 6, activity);
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.host;
                ListView listView = (ListView) this.payload;
                CircularProgressDrawable spinner = new CircularProgressDrawable(activity);
                spinner.setStyle(CircularProgressDrawable.DEFAULT);
                spinner.setColorFilter(new PorterDuffColorFilter(w1.f, PorterDuff.Mode.SRC));
                // A stopped spinner draws nothing, so it can stay as the list's foreground.
                listView.setForeground(spinner);
                Handler handler = new Handler(Looper.getMainLooper());
                // Shown only when loading takes over 250 ms: publishing the list clears this
                // handler's posts and stops the spinner.
                handler.postDelayed(spinner::start, 250L);
                AnalyticsHolder.executor.submit(new AppListTask((AppListAdapter) listView.getAdapter(), listView, handler, spinner));
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.host;
                activity.getDialogStack().removeOverlayById(ViewIds.selectionDialog);
                // The selected subtrees' top paths; below each, only what the selection includes.
                FileTreeNode selection = (FileTreeNode) this.payload;
                startDelete(activity, selection.collectAll(), selection, 0, 6);
                break;
            }
            case 2:
                startDelete((MainActivity) this.host, (List) this.payload, null, 1, 9);
                break;
            case 3: {
                // Access to the zip's folder is granted: ask where to extract it.
                MainActivity activity = ((FileListAdapter) this.host).activity;
                activity.getDialogStack().pushOverlay(new FileTreeMenuFactory((FileTreeNode2) this.payload, 5), null, true);
                break;
            }
            case 4: {
                MainActivity activity = (MainActivity) this.host;
                activity.getDialogStack().removeOverlayById(FileActions.fileActionsPanelId);
                ((Function0) this.payload).invoke();
                break;
            }
            case 5: {
                MainActivity activity = (MainActivity) this.host;
                String text = ((EditText) this.payload).getText().toString();
                activity.getDialogStack().removeOverlayById(HistoryPanel.limitDialogId);
                // The field takes at most two digits; left empty, the limit stays as it was.
                if (!text.isEmpty()) {
                    HistoryBuffer.setMaxSize(Integer.parseInt(text));
                }
                break;
            }
            default: {
                // createClickableItem puts the subtitle TextView at child 1.
                TextView subtitle = (TextView) ((LinearLayout) this.host).getChildAt(1);
                subtitle.setText(String.valueOf(HistoryBuffer.maxSize));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The service keeps the CPU awake until the loading dialog closes (page closeFactory stops
     * it). The scan task starts itself; without a selection each path goes whole.
     */
    public static final void startDelete(MainActivity activity, List paths, FileTreeNode selection, int dialogKind, int closeFactory) {
        activity.startService(new Intent(activity, FileDeleteService.class));
        ScanTask scanTask = new ScanTask(activity, paths, selection);
        activity.getDialogStack().pushOverlay(new LayoutFactory(scanTask, new Ref.BooleanRef(), dialogKind), new UiPageFactory(closeFactory), false);
    }
}
