package app.filetree.ui2;

import android.graphics.drawable.Drawable;

public final class IconSpec {
    public final Drawable icon;
    public final Long start;
    public final Long end;

    /**
     * The drawable comes last. Either bound may be null.
     */
    public IconSpec(Long l, Long l2, Drawable drawable) {
        this.start = l;
        this.end = l2;
        this.icon = drawable;
    }

    // FileListAdapter reads the bounds as size and lastModified (an APK's, when its icon was read).
    public final Long getSize() {
        return this.start;
    }

    public final Long getLastModified() {
        return this.end;
    }
}
