/*
 * Packs several small callbacks into one Function1 class: handler picks the branch in invoke, and
 * shape holds the data that branch casts to its own type. Kind 0 clears the marked path after a
 * file menu and rebinds that file's row. Kind 1 cancels a size calculation, kind 2 builds a panel
 * of two path actions, and any other kind formats a collection element as text.
 */
package app.filetree.ui2;

import android.widget.TextView;

import app.adapters.HistoryPanel;
import app.adapters.PathAction;
import app.adapters.SizeCalculator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.dialog.UiUtils;
import app.files.StorageFile;
import kotlin.jvm.internal.Intrinsics;
import com.rallalix.filetree.MainActivity;

import java.util.List;

public final class ActionCallback implements Function1 {
    // selects which action runs
    public final int handler;
    /**
     * Holds the branch's data, and its real type must match the kind: a StorageFile for 0, a
     * SizeCalculator for 1 and a String path for 2, or the cast in invoke throws.
     */
    public final Object shape;

    public ActionCallback(int kind, Object value) {
        this.handler = kind;
        this.shape = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.handler) {
            case 0:
                {
                    MainActivity activity = (MainActivity) obj;
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    // FileGestureListener sets currentPath when it opens a file menu and passes
                    // this kind with the pressed file. Clearing it here and rebinding that row,
                    // when one is found for the path, redraws the row without the mark.
                    FileListAdapter.currentPath = null;
                    FileTreeRow fileTreeRow = activity.getTreeAdapter().findViewByPath(((StorageFile) this.shape).getPath());
                    if (fileTreeRow != null) {
                        fileTreeRow.bindFileTree();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    SizeCalculator calculator = (SizeCalculator) this.shape;
                    Intrinsics.checkNotNullParameter((MainActivity) obj, "it");
                    // Only sets the cancelled flag; the activity argument is null-checked and
                    // otherwise unused.
                    calculator.cancelled = true;
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    TextView[] textViewArr = new TextView[2];
                    MainActivity activity = (MainActivity) obj;
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    String path = (String) this.shape;
                    // Both items carry a PathAction on the same path, kind 1 for the first and
                    // kind 2 for the second.
                    textViewArr[0] = UiUtils.createTextItem(activity, 2131755122, new PathAction(1, activity, path), null);
                    textViewArr[1] = UiUtils.createTextItem(activity, 2131755141, new PathAction(2, activity, path), null);
                    List list = CollectionsKt.listOf(textViewArr);
                    int dpToPx = Dimens.dpToPx(64);
                    int dpToPx2 = Dimens.dpToPx(64);
                    return UiUtils.createScrollablePanel(activity, list, null, null, null, null, null, HistoryPanel.clearViewId, 0, 0, 8388659, dpToPx, dpToPx2, 0, 466684);
                }
            default:
                // The held object itself prints as "(this Collection)", so a collection that
                // contains itself does not recurse; anything else goes through String.valueOf,
                // which turns null into "null".
                return obj == this.shape ? "(this Collection)" : String.valueOf(obj);
        }
    }
}
