package app.adapters;

import app.filetree.ui2.Dimens;

/**
 * Row metrics of plain lists; FileTreeUi.createSelectionDialog reads itemHeight.
 */
public final class ListStyle {
    public static int itemHeight = Dimens.dpToPx(48);
}
