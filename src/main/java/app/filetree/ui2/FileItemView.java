package app.filetree.ui2;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.dialog.UiUtils;
import app.paths.PathUtils;
import kotlin.math.MathKt;
import com.google.android.gms.internal.measurement.w1;

/**
 * One row of the file list (FileListAdapter.bindView) and of the app list (AppListAdapter): child 0
 * is the icon, child 1 a vertical column holding the name and a line with two details (left: size
 * or item count, right: date). Callers set padding, colours and ellipsizing per bind; the tag is
 * the FileTreeNode2 the row shows.
 */
public final class FileItemView extends FileTreeRow {

    public FileItemView(Context context) {
        super(context);
        setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(Dimens.iconSize);
        setPadding(0, 0, Dimens.dpToPx(8), 0);
        // The pressed state set by GestureTouchListener shows through this ripple.
        setForeground(ThemeUtils.createDefaultRipple());
        ImageView icon = new ImageView(context);
        // The icon size setting (Display size page) applies to the row icons.
        int iconSize = MathKt.roundToInt(Dimens.iconSize * ScaleSettings.iconScale);
        icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(icon);
        LinearLayout column = new LinearLayout(context);
        column.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(0, Dimens.dpToPx(4), 0, Dimens.dpToPx(4));
        TextView name = new TextView(context);
        name.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        name.setTextSize(16.0f * Dimens.textScale);
        // A marquee only runs while the view is selected.
        name.setSelected(true);
        // While the row is on screen, a new line mode reaches its name at once (rows are bound
        // with the mode only when the list rebinds them).
        UiUtils.runOnAttach(name, FileTreeSettings.lineModeListeners, new TextEllipsizer(name, 0), false);
        column.addView(name);
        LinearLayout details = new LinearLayout(context);
        details.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        details.setOrientation(LinearLayout.HORIZONTAL);
        TextView left = new TextView(context);
        left.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        left.setTextSize(12.0f * Dimens.textScale);
        left.setTextColor(w1.e);
        details.addView(left);
        TextView right = new TextView(context);
        right.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        right.setTextSize(12.0f * Dimens.textScale);
        right.setTextColor(w1.e);
        details.addView(right);
        column.addView(details);
        addView(column);
    }

    /**
     * Re-applies the row's marks and indent for the node in its tag: the long-pressed row
     * (FileListAdapter.currentPath) and entries in the selection (OperationState.tree), a selected
     * folder's ancestors lighter. A tag that is not a node (app list) clears them.
     */
    @Override
    public final void bindFileTree() {
        Object tag = getTag();
        int color = 0;
        int depth = 0;
        if (tag instanceof FileTreeNode2) {
            // The root's children are the top rows; each folder between a row and the root
            // indents it by one level, as the selection panel indents its rows.
            for (FileTreeNode2 parent = ((FileTreeNode2) tag).parent; parent != null && parent != FileTreeNode2.root; parent = parent.parent) {
                depth++;
            }
            String path = ((FileTreeNode2) tag).file.getPath();
            java.util.List segments = PathUtils.splitPath(path);
            if (path.equals(FileListAdapter.currentPath)) {
                color = ColorUtils.setAlphaComponent(w1.f, 96);
            } else if (OperationState.tree.isPathExcluded(segments)) {
                color = ColorUtils.setAlphaComponent(w1.f, 64);
            } else if (OperationState.tree.isPathIncluded(segments)) {
                color = ColorUtils.setAlphaComponent(w1.f, 24);
            }
        }
        setBackgroundColor(color);
        setPadding(Dimens.dpToPx(12) * depth, 0, Dimens.dpToPx(8), 0);
    }
}
