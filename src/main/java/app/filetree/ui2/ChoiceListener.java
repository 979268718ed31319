package app.filetree.ui2;

import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Keeps a clickable item's subtitle (child 1 of UiUtils.createClickableItem) equal to the label of
 * the chosen option. kind picks the setting: 0 the app-list sort order, 1 the folder view mode,
 * 2 the line mode, 3 the file sort mode.
 */
public final class ChoiceListener implements Function0 {
    public final int kind;
    public final LinearLayout item;
    public final String[] labels;

    public ChoiceListener(LinearLayout item, String[] labels, int kind) {
        this.kind = kind;
        this.item = item;
        this.labels = labels;
    }

    @Override
    public final Object invoke() {
        int index;
        switch (this.kind) {
            case 0:
                index = SortSettings.sortOrder.ordinal();
                break;
            case 1:
                index = FileTreeSettings.viewMode.ordinal();
                break;
            case 2:
                index = FileTreeSettings.lineMode.ordinal();
                break;
            default:
                index = FileTreeSettings.sortMode.ordinal();
                break;
        }
        ((TextView) this.item.getChildAt(1)).setText(this.labels[index]);
        return Unit.INSTANCE;
    }
}
