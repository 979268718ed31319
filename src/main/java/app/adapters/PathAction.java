/*
 * Zero-argument action for one history path, with behaviour chosen by mode. Mode 0 closes the
 * history list and navigates to the path. Mode 1 closes the overlay under clearViewId and, if the
 * path still resolves to a tree node, attaches a loader to that node. Any other mode closes both
 * history overlays, deletes the path from the shared history deque, then pushes page 16.
 * HistoryPanel creates the mode 0 form for each row.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.filetree.ui2.FileTreeNode2;
import app.filetree.ui2.HistoryBuffer;
import app.filetree.ui2.ThemeUtils;
import app.filetree.ui2.UiPageFactory;
import app.util.CommonUtils;

import com.rallalix.filetree.MainActivity;

import java.util.ArrayList;

/** Action for a history entry: open it, reveal its node, or remove it from the history. */
public final class PathAction implements Function0 {
    public final int mode;

    public final MainActivity activity;
    public final String history;

    public PathAction(int mode, MainActivity activity, String history) {
        this.mode = mode;
        this.activity = activity;
        this.history = history;
    }

    @Override
    public final Object invoke() {
        String history = this.history;
        MainActivity activity = this.activity;

        switch (mode) {
            case 0:
            {
                OverlayStack dialogStack = activity.getDialogStack();
                dialogStack.removeOverlayById(HistoryPanel.itemViewId);
                ThemeUtils.navigateTo(activity, history);
                return Unit.INSTANCE;
            }
            case 1:
            {
                OverlayStack dialogStack2 = activity.getDialogStack();
                dialogStack2.removeOverlayById(HistoryPanel.clearViewId);
                // If findNode returns null, the action ends after closing the overlay and nothing
                // is loaded.
                FileTreeNode2 foundNode = ThemeUtils.findNode(history, false);
                if (foundNode != null) CommonUtils.attachLoaderWithDefaults(foundNode, activity, 4);
                return Unit.INSTANCE;
            }
            default:
            {
                OverlayStack dialogStack3 = activity.getDialogStack();
                dialogStack3.removeOverlayById(HistoryPanel.clearViewId);
                OverlayStack dialogStack4 = activity.getDialogStack();
                dialogStack4.removeOverlayById(HistoryPanel.itemViewId);
                // LinkedBlockingDeque.remove(Object) drops only the first matching entry, so a
                // path stored twice leaves one copy behind.
                HistoryBuffer.history.remove(history);
                OverlayStack dialogStack5 = activity.getDialogStack();
                // Page 16 is pushed only after the removal, so it is built while the deque already
                // lacks the path.
                UiPageFactory uiPageFactory = new UiPageFactory(16);
                dialogStack5.pushOverlay(uiPageFactory, null, true);
                return Unit.INSTANCE;
            }
        }
    }
}
