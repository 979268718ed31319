/*
 * Builds the recent-paths panel from the shared HistoryBuffer deque, walking it from tail to head.
 * Each path becomes a tappable row wired to PathAction mode 0, with an ItemLongClickListener for
 * long presses. An empty history yields a single message row instead, and its text depends on
 * whether the history size limit is above zero. The panel is created under itemViewId, the id
 * PathAction removes before it navigates. The class also holds the view ids that the other history
 * pages share.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.dialog.UiUtils;
import kotlin.Pair;
import app.filetree.ui2.Dimens;
import app.filetree.ui2.HistoryBuffer;
import app.filetree.ui2.ItemLongClickListener;
import app.filetree.ui2.MainMenuAction;
import app.filetree.ui2.TreeSettingListener;

import com.rallalix.filetree.MainActivity;
import com.google.android.gms.internal.measurement.w1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

/** Builds the panel listing recently visited paths, newest first. */
public abstract class HistoryPanel {

    public static final FrameLayout buildHistoryView(MainActivity activity) {
        ArrayList historyToUse = new ArrayList();
        LinkedBlockingDeque history = HistoryBuffer.history;
        View historyView;
        if (history.isEmpty()) {
            // A limit of zero or less picks a different message from an empty history under a
            // positive limit, e.g. maxSize 0 versus maxSize 20.
            int historySize = HistoryBuffer.maxSize;
            TreeSettingListener action = new TreeSettingListener(4);
            TextView message = UiUtils.createTextItem(activity, historySize <= 0 ? 2131755137 : 2131755138, action, null);
            float newSize = 14.0F * Dimens.textScale;
            message.setTextSize(newSize);
            int color = w1.e;
            message.setTextColor(color);
            historyView = message;
            historyToUse.add(historyView);
        } else {
            // descendingIterator runs from tail to head, so paths held head to tail as A, B, C are
            // listed as C, B, A.
            Iterator down = history.descendingIterator();
            while (down.hasNext()) {
                String path = (String) down.next();
                PathAction action2 = new PathAction(0, activity, path);
                View item = UiUtils.createTextItemFromString(activity, path, action2, null);
                ItemLongClickListener listener = new ItemLongClickListener(activity, path, 1);
                item.setOnLongClickListener(listener);
                historyView = item;
                historyToUse.add(historyView);
            }
        }

        // The close control pairs a drawable resource id with a MainMenuAction built with code 20.
        MainMenuAction dismiss = new MainMenuAction(activity, 20);
        int panelId = itemViewId;
        Pair closeBtn = new Pair(2131230858, dismiss);
        int pad = Dimens.dpToPx(32);
        int bottom = Dimens.dpToPx(32);
        return UiUtils.createScrollablePanel(activity, historyToUse, 2131755148, null, closeBtn, null, null, panelId, 0, 0, 8388659, pad, bottom, 0, 466648);
    }

    /**
     * The list panel is created under this id; PathAction mode 0 and the remove mode both close it
     * by this id.
     */
    public static final int itemViewId = View.generateViewId();
    /**
     * PathAction mode 1 and the remove mode close the overlay registered under this id before
     * doing their work.
     */
    public static final int clearViewId = View.generateViewId();
    public static final int headerViewId = View.generateViewId();
    public static final int emptyViewId = View.generateViewId();
    public static final int footerViewId = View.generateViewId();
    // The history-limit page: its number field, the limit dialog and the history options page.
    public static final int inputId = View.generateViewId();
    public static final int limitDialogId = View.generateViewId();
    public static final int pageDialogId = View.generateViewId();
}
