package app.filetree.ui2;

import java.util.List;

/**
 * Style of the file context menu shown on long-press, in the order of action_pad_styles; the
 * ordinal is stored in settings.ft.
 */
public enum ActionPadStyle {
    CIRCULAR_ACTION_PAD,
    VERTICAL_MENU;

    public static final List<ActionPadStyle> lookup = List.of(values());
}
