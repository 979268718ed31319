package app.filetree.ui2;

import java.util.List;

/**
 * How a long name shows: wrapped, on one scrolling line, or on one line shortened in the middle.
 * Same order as line_modes; the ordinal is stored in settings.ft.
 */
public enum LineMode {
    MULTILINE,
    MARQUEE,
    MIDDLE;

    public static final List<LineMode> lookup = List.of(values());
}
