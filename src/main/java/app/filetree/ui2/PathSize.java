package app.filetree.ui2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a non-null path and its size. The size is not checked.
 */
public final class PathSize {
    public final long size;
    public final String path;

    public PathSize(String str, long j) {
        Intrinsics.checkNotNullParameter(str, "path");
        this.path = str;
        this.size = j;
    }
}
