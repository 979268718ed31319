/*
 * Acts as a one-argument callback whose behaviour is fixed by mode. Mode 0 takes the activity and
 * returns a scrollable panel that wraps a grid of palette colors. Every other mode takes a Float
 * and stores it as the UI scale (1), the text scale (2) or, for any other value, the icon scale,
 * returning Unit. SettingsAction pushes the mode 0 form onto the overlay stack, so the stack must
 * call it with the activity.
 */
package app.adapters;

import app.filetree.ui2.Dimens;
import app.filetree.ui2.ScaleSettings;
import app.dialog.UiUtils;

import android.widget.GridView;

import java.util.List;

import com.rallalix.filetree.MainActivity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Builds the theme color grid (mode 0) or passes a scale value on to {@link SeekDefaults}. */
public final class GridBuilder implements Function1 {
    public final int mode;

    public GridBuilder(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object v1) {
        // Modes 1 and 2 return early, so every mode other than 0, 1 and 2 falls through to the
        // icon scale below.
        switch (mode) {
            case 0:
            {
                MainActivity activity = (MainActivity) v1;
                ColorPaletteAdapter adapter = new ColorPaletteAdapter(activity);
                GridView grid = new GridView(activity);
                int pad = Dimens.dpToPx(8);
                grid.setPadding(pad, pad, pad, pad);
                grid.setAdapter(adapter);
                grid.setColumnWidth(Dimens.dpToPx(72));
                // -1 is GridView.AUTO_FIT, so the column count follows from the 72dp column width
                // and the grid's available width.
                int columns = -1;
                grid.setNumColumns(columns);
                grid.setHorizontalSpacing(Dimens.dpToPx(8));
                grid.setVerticalSpacing(Dimens.dpToPx(8));
                // 17 is Gravity.CENTER, which centers the cells in the grid.
                grid.setGravity(17);
                List items = CollectionsKt.emptyList();
                Integer titleId = 2131755193;
                int d = Dimens.dpToPx(16);
                int h = Dimens.dpToPx(16);

                // The panel is created under ButtonIds.primaryId, and ListClickListener removes
                // that same id before applying a picked color, so a pick closes this panel.
                return UiUtils.createScrollablePanel(activity, items, titleId, grid, null, null, null, ButtonIds.primaryId, ButtonIds.secondaryId, -1, 0, d, 0, h, 440552);
            }
            case 1:
            {
                ScaleSettings.setUiScale((Float) v1);
                return Unit.INSTANCE;
            }
            case 2:
            {
                ScaleSettings.setTextScale((Float) v1);
                return Unit.INSTANCE;
            }
        }
        // Reached for mode 3 and any other value not handled above.
        ScaleSettings.setIconScale((Float) v1);
        return Unit.INSTANCE;
    }

}
