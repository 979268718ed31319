package app.filetree.ui2;

/**
 * The constructor takes start first, then end. Either may be null.
 */
public final class LongPair {
    public final Long end;
    public final Long start;

    public LongPair(Long l, Long l2) {
        this.start = l;
        this.end = l2;
    }

    // FileListAdapter reads a thumbnail failure's pair as size and lastModified.
    public final Long getSize() {
        return this.start;
    }

    public final Long getLastModified() {
        return this.end;
    }
}
