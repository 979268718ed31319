/*
 * Consumes every long click without acting, because returning true marks it handled.
 */
package app.filetree.ui2;

import android.view.View;

import java.util.LinkedHashMap;

public final class LongClickNoOpListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
