/*
 * Click listener whose mode is fixed at construction, and in every mode onClick returns without
 * touching the view. Android's setOnClickListener still marks the view clickable, so taps on that
 * view are consumed there.
 */
package app.filetree.ui2;

import android.view.View;

import app.adapters.ActionMode;
import app.adapters.PadView;

import java.util.LinkedHashMap;

public final class ClickActionHandler implements View.OnClickListener {
    public final int mode;

    public ClickActionHandler(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            default:
                return;
        }
    }
}
