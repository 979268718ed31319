/*
 * Builds a fixed 72 × 72dp vertical cell that holds three rows, each 24dp high and starting with a
 * padded 24dp icon. The top row has only the icon, while the other two add a small label from a
 * string resource. The three rows are kept in public fields after construction.
 */
package app.adapters;

import app.filetree.ui2.Dimens;
import app.dialog.UiUtils;

import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalix.filetree.MainActivity;

/** A 72dp list cell made of three icon rows, the last two with a label. */
public final class SidebarItem extends LinearLayout {
    public final MainActivity activity;

    public final LinearLayout topRow;

    public final LinearLayout middleRow;

    public final LinearLayout bottomRow;

    public SidebarItem(MainActivity activity) {
        super(activity);
        this.activity = activity;
        // The rows are created before the cell's own layout params are set, and they are added top
        // to bottom in field order, because addView order is the visual order in a vertical
        // layout.
        this.topRow = this.createRow(null);
        this.middleRow = this.createRow(2131755094);
        this.bottomRow = this.createRow(2131755093);
        // AbsListView.LayoutParams suits the cell for use as an adapter item inside a list or
        // grid.
        this.setLayoutParams(new AbsListView.LayoutParams(Dimens.dpToPx(72), Dimens.dpToPx(72)));
        // 1 is LinearLayout.VERTICAL.
        this.setOrientation(1);
        this.addView(this.topRow);
        this.addView(this.middleRow);
        this.addView(this.bottomRow);
    }

    /**
     * A null description yields an icon-only row; otherwise a label TextView follows the icon.
     */
    public final LinearLayout createRow(Integer description) {
        LinearLayout row = new LinearLayout(activity);
        // -1 is MATCH_PARENT, so each row spans the cell width.
        row.setLayoutParams(new LinearLayout.LayoutParams(-1, Dimens.dpToPx(24)));
        // 8388627 is Gravity.START combined with CENTER_VERTICAL.
        row.setGravity(8388627);
        ImageView iconImpl = new ImageView(activity);
        int d = 24;
        iconImpl.setLayoutParams(new LinearLayout.LayoutParams(Dimens.dpToPx(d), Dimens.dpToPx(d)));
        iconImpl.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = Dimens.dpToPx(4);
        // 4dp padding on every side leaves a 16dp area for the image inside the 24dp icon.
        iconImpl.setPadding(padding, padding, padding, padding);
        row.addView(iconImpl);
        if (description == null) {
            return row;
        } else {
            TextView labelImpl = new TextView(activity);
            labelImpl.setLayoutParams(UiUtils.createWrapContentParams());
            labelImpl.setGravity(8388627);
            // Uses an 8sp base size times the global text scale, e.g. 12sp at a scale of 1.5.
            labelImpl.setTextSize(8.0F * Dimens.textScale);
            labelImpl.setText(description.intValue());
            row.addView(labelImpl);
            return row;
        }
    }
}
