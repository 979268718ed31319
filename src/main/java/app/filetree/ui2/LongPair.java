package app.filetree.ui2;

/**
 * The constructor takes size first, then lastModified. Either may be null.
 */
public final class LongPair {
    public final Long lastModified;
    public final Long size;

    public LongPair(Long l, Long l2) {
        this.size = l;
        this.lastModified = l2;
    }
}
