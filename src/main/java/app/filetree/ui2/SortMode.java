package app.filetree.ui2;

import java.util.List;

/**
 * Sort key of the file tree and of the app list (which offers the first three); the ordinal is
 * stored in settings.ft and picks the SortComparators branch.
 */
public enum SortMode {
    NAME,
    SIZE,
    DATE,
    TYPE;

    public static final List<SortMode> lookup = List.of(values());
}
