package app.filetree.ui2;

import android.graphics.drawable.Drawable;

public final class IconSpec {
    public final Drawable icon;
    public final Long size;
    public final Long lastModified;

    /**
     * The drawable comes last. Either the size or the time may be null.
     */
    public IconSpec(Long l, Long l2, Drawable drawable) {
        this.size = l;
        this.lastModified = l2;
        this.icon = drawable;
    }
}
