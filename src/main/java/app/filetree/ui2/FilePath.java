package app.filetree.ui2;

import app.filetree.runtime.NullChecks;

public final class FilePath {
    public final String path;
    public final int kind;

    public FilePath(int kind, String path) {
        // path must be non-null; a null path fails here.
        NullChecks.checkParameter(path, "path");
        this.path = path;
        this.kind = kind;
    }
}
