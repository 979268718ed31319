/*
 * Keeps owner.visibleItemCount at the number of 48dp rows that fit the view's height plus one, and
 * recomputes it on every layout change.
 */
package app.filetree.ui2;

import android.view.View;

public final class RowCountListener implements View.OnLayoutChangeListener {
    public final FileListAdapter owner;

    public RowCountListener(FileListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // For example, a height of 1000px at density 2.5 gives 1000 / 120 + 1 = 9.33, which is
        // truncated to 9.
        int height = bottom - top;
        // Rows of 48dp that fit into the new height, plus one
        int visibleRows = (int) (height / (48f * Dimens.density) + 1);
        owner.visibleItemCount = visibleRows;
    }
}
