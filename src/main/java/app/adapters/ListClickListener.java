/*
 * Click listener with two forms, chosen by which constructor is used. The index-and-callback form
 * pushes a ContentFactory overlay for its index. The adapter form closes the color grid panel and
 * applies the palette color and shade found at its index. The payload field holds either the
 * callback or the adapter, and onClick casts it back according to mode.
 */
package app.adapters;

import app.filetree.ui2.ThemeColors;

import android.view.View;

import com.rallalix.filetree.MainActivity;

import kotlin.jvm.functions.Function1;

/** Opens a content page for an index (mode 0) or applies a palette color (mode 1). */
public final class ListClickListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;
    public final int index;
    /**
     * Holds a Function1 in mode 0 or a ColorPaletteAdapter in mode 1; the casts in onClick depend
     * on mode matching the constructor that set it.
     */
    public final Object payload;

    public ListClickListener(MainActivity activity, int index, Function1 callback) {
        mode = 0;
        this.activity = activity;
        this.index = index;
        payload = callback;
    }

    public ListClickListener(MainActivity activity, ColorPaletteAdapter adapter, int index) {
        mode = 1;
        this.activity = activity;
        payload = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (mode)
        {
            case 0:
            {
                OverlayStack dialogStack = this.activity.getDialogStack();
                ContentFactory contentFactory = new ContentFactory(this.index, (Function1) this.payload);
                dialogStack.pushOverlay(contentFactory, null, true);
                return;
            }
            default:
            {
                // Closes the overlay under ButtonIds.primaryId, the id GridBuilder gives its color
                // grid, before the colors change.
                this.activity.getDialogStack().removeOverlayById(ButtonIds.primaryId);
                ColorPaletteAdapter adapter = (ColorPaletteAdapter) this.payload;
                // index must be valid for both the colors array and the shades array, or the
                // lookup throws.
                ThemeColors.setColors(adapter.colors[this.index], adapter.shades[this.index], 224);
                return;
            }
        }
    }
}
