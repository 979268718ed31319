package app.filetree.ui2;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The name the Java callers give the file-list row; FileItemView is the row itself.
 */
public abstract class FileTreeRow extends LinearLayout {

    public FileTreeRow(Context context) {
        super(context);
    }

    public abstract void bindFileTree();
}
