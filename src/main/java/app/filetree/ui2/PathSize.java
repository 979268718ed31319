package app.filetree.ui2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a non-null path and the time it was last used. The time is not checked.
 */
public final class PathSize {
    public final long lastAccess;
    public final String path;

    public PathSize(String str, long j) {
        Intrinsics.checkNotNullParameter(str, "path");
        this.path = str;
        this.lastAccess = j;
    }
}
