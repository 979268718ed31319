/*
 * Immutable pairing of a path string with an int kind; a null path fails the constructor check.
 */
package app.filetree.ui2;

import kotlin.jvm.internal.Intrinsics;

public final class FilePath {
    public final String path;
    public final int kind;

    public FilePath(int kind, String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.kind = kind;
    }
}
